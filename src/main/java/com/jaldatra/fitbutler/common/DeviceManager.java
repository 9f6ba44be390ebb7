package com.jaldatra.fitbutler.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;

import com.jaldatra.fitbutler.GApp;

import java.util.UUID;

public class DeviceManager {
    private static DeviceManager sInstance;

    public static DeviceManager getInstance() {
        if (sInstance == null)
            sInstance = new DeviceManager();
        return sInstance;
    }

    /** A random id made at the first call and kept for this installation. */
    public String getUUID() {
        SharedPreferences preferences = GApp.getAppContext().getSharedPreferences("device", Context.MODE_PRIVATE);
        String uuid = preferences.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    @SuppressWarnings("deprecation")
    public String getMacAddress() {
        WifiManager wifi = (WifiManager) GApp.getAppContext().getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getMacAddress();
    }
}

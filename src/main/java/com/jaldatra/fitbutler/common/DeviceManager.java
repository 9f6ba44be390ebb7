/*
 * Reads device identity from Android, the ANDROID_ID setting and the MAC address of the current
 * Wi-Fi connection, through the context GApp stores, so GApp.onCreate must have run first.
 */
package com.jaldatra.fitbutler.common;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.jaldatra.fitbutler.GApp;

public class DeviceManager {
    private static DeviceManager sInstance;

    /**
     * Created on the first call and reused afterwards.
     */
    public static DeviceManager getInstance() {
        if (sInstance == null)
            sInstance = new DeviceManager();
        return sInstance;
    }

    public String getUUID() {
        return Settings.Secure.getString(GApp.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @SuppressWarnings("deprecation")
    public String getMacAddress() {
        WifiManager wifi = (WifiManager) GApp.getAppContext().getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getMacAddress();
    }
}

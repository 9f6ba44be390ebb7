/*
 * Builds the parameters shared by API calls: platform and system info, device identifiers,
 * language, app id and build, plus user_token when a user is logged in. A lazily created singleton
 * holds the device name, which the DeviceName lookup fills in asynchronously; until then it is an
 * empty string. The static getParameters and getHttpParams read sInstance directly, so init or
 * getInstance must run before either is used.
 */
package com.jaldatra.fitbutler.network;

import android.os.Build;

import com.jaldatra.fitbutler.GApp;
import com.jaldatra.fitbutler.R;
import com.jaldatra.fitbutler.common.DeviceManager;
import com.jaldatra.fitbutler.common.LoginManager;
import com.jaredrummler.android.device.DeviceName;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;
import java.util.Map;

public class APIParameter {
    public static final String MEMBERSHIP_EQUIPMENT = "equipment";
    public static final String CLASS_TYPE_CLASSES = "classes";
    public static final String CLASS_TYPE_PRIVATE = "private";
    public static final String CLASS_TYPE_TRAIN = "train";
    public static final String CMS_TYPE_NEWS = "news";
    public static final String CMS_TYPE_RESTAURANT = "restaurant";
    public static final String BOOKING_STATUS_RESERVED = "reserved";
    public static final String BOOKING_STATUS_CANCEL = "cancel";
    public static final String BOOKING_STATUS_WAITING = "waiting";

    public static APIParameter sInstance;

    public String mDeviceName;
    public APIParameter() {
        mDeviceName = "";
        // The callback overwrites mDeviceName whenever the lookup finishes. Parameter maps built
        // earlier send an empty device_name.
        DeviceName.with(GApp.getAppContext()).request((info, error) -> mDeviceName = info.getName());
    }

    public static APIParameter getInstance() {
        if (sInstance == null)
            sInstance = new APIParameter();
        return sInstance;
    }

    public static void init() {
        getInstance();
    }

    public static Map<String, String> getParameters() {
        // getBaseParameters creates a new HashMap on each call, so callers can add keys without
        // affecting other requests.
        Map<String, String> parameters = sInstance.getBaseParameters();
        String userToken = LoginManager.getUserToken();
        // An empty token means no login, and the key is then left out entirely; getUserToken must
        // not return null.
        if (!userToken.isEmpty())
            parameters.put("user_token", userToken);
        // isDebugOrBeta returns false, so test_code is not added.
        if (isDebugOrBeta())
            parameters.put("test_code", "TEST_CODE_PLACEHOLDER");
        return parameters;
    }

    public static HttpParams getHttpParams() {
        HttpParams params = new HttpParams();
        // Copies every entry of the map into the OkGo HttpParams so form posts carry the same
        // fields as map-based calls.
        params.put(getParameters());
        return params;
    }

    public static String getUserAgent() {
        return "familygym/2.9.4(com.jaldatra.fitbutler.familygym; build:20940; Android:" + Build.VERSION.SDK_INT + ")";
    }

    public static boolean isDebugOrBeta() {
        return false;
    }

    public String getAPILang() {
        return GApp.getAppContext().getString(R.string.api_lang);
    }

    public Map<String, String> getBaseParameters() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("platform", "android");
        parameters.put("device_uuid", DeviceManager.getInstance().getUUID());
        parameters.put("device_mac", DeviceManager.getInstance().getMacAddress());
        parameters.put("device_name", mDeviceName);
        parameters.put("system_name", "android");
        parameters.put("system_version", Build.VERSION.RELEASE);
        // The language comes from the api_lang string resource, so it follows the resource set the
        // app loads for the current locale.
        parameters.put("lang", getAPILang());
        parameters.put("app_id", "com.jaldatra.fitbutler.familygym");
        parameters.put("app_version", "2.9.4");
        parameters.put("build_number", String.valueOf(20940));
        return parameters;
    }
}

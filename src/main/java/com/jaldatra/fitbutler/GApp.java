/*
 * Keeps the application context for static lookups when Android starts the app, prepares the API
 * parameters, then adds their User-Agent header to every OkGo request.
 */
package com.jaldatra.fitbutler;

import android.app.Application;
import android.content.Context;

import com.jaldatra.fitbutler.network.APIParameter;
import com.lzy.okgo.OkGo;

public class GApp extends Application {
    private static Context sContext;

    public static Context getAppContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        APIParameter.init();
        OkGo.getInstance().addCommonHeader("User-Agent", APIParameter.getUserAgent());
    }
}

/*
 * Keeps the user token in the private "login" SharedPreferences; an absent or empty token means
 * logged out.
 */
package com.jaldatra.fitbutler.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaldatra.fitbutler.GApp;

/** Keeps the member's login: the user token that a login stores. */
public class LoginManager {
    private static final String USER_TOKEN = "user_token";

    private static SharedPreferences preferences() {
        return GApp.getAppContext().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    public static boolean isLogin() {
        // The token defaults to "", so before any login or after logout this is false.
        return !getUserToken().isEmpty();
    }

    public static String getUserToken() {
        return preferences().getString(USER_TOKEN, "");
    }

    public static void setUserToken(String userToken) {
        // apply updates the in-memory preferences at once and writes to disk later, so a token can
        // be read right after it is set.
        preferences().edit().putString(USER_TOKEN, userToken).apply();
    }

    public static void logout() {
        preferences().edit().remove(USER_TOKEN).apply();
    }
}

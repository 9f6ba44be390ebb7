/*
 * Turns a failed OkGo response into feedback on the suspend form: a 490 envelope logs the member
 * out, anything else shows the exception's message as a toast.
 */
package com.jaldatra.fitbutler.network;

import android.content.Context;

import com.jaldatra.fitbutler.R;
import com.jaldatra.fitbutler.ViewModel.APIResult;
import com.jaldatra.fitbutler.app.suspend.form.SuspendFormContract;
import com.lzy.okgo.model.Response;

public class ApiErrorHelper {
    /** errorCode 490: the member logged in on another device and must log in again. */
    public static boolean isLoggedInByAnotherDevice(Response<?> response) {
        // A body that is not an APIResult, null included, does not count as 490.
        return response.body() instanceof APIResult && ((APIResult<?>) response.body()).errorCode == 490;
    }

    public static void handleError(Context context, Response<?> response, SuspendFormContract.View view) {
        if (isLoggedInByAnotherDevice(response)) {
            view.showMessage(R.string.alert_msg_login_again, 2);
            // For the activity this clears the token and finishes the screen after the toast was
            // shown.
            view.logout();
        } else {
            view.showMessage(response.getException().getMessage(), 2);
        }
    }
}

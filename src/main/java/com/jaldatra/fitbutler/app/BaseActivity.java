/*
 * Every message overload resolves its string ids and ends in one private method, so each message
 * also hides the progress; progress and logout act on the current activity.
 */
package com.jaldatra.fitbutler.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.jaldatra.fitbutler.R;
import com.jaldatra.fitbutler.common.LoginManager;

/** What the suspend screens share: messages (type 1 an alert, 2 a toast), progress and logout. */
public abstract class BaseActivity extends Activity {
    public void showMessage(int title, int message, int type) {
        showMessage(getString(title), getString(message), type);
    }

    /**
     * The title-less overloads pass a null title, which leaves the alert without one.
     */
    public void showMessage(int message, int type) {
        showMessage(null, getString(message), type);
    }

    public void showMessage(String message, int type) {
        showMessage(null, message, type);
    }

    /** A message ends the wait, so the progress goes. */
    private void showMessage(String title, String message, int type) {
        hideProgressView();
        // Only type 1 gives a dialog whose OK button just closes it; 2 or any other value gives a
        // short toast.
        if (type == 1)
            new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
        else
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showProgressView() {
        // The subclass's layout must contain a view with id progress, since both progress methods
        // look it up on every call.
        findViewById(R.id.progress).setVisibility(View.VISIBLE);
    }

    public void hideProgressView() {
        findViewById(R.id.progress).setVisibility(View.GONE);
    }

    public void logout() {
        // The token is cleared before the screen closes, so isLogin is already false when finish
        // runs.
        LoginManager.logout();
        finish();
    }
}

/*
 * Splits the suspend form between screen and presenter; the View methods match BaseActivity's
 * public ones, so SuspendFormActivity gets most of them by inheritance.
 */
package com.jaldatra.fitbutler.app.suspend.form;

import android.content.Context;

import com.jaldatra.fitbutler.ViewModel.UploadFileModel;

import java.io.File;

public interface SuspendFormContract {
    interface View {
        void showMessage(int title, int message, int type);

        void showMessage(int message, int type);

        void showMessage(String message, int type);

        void hideProgressView();

        Context getActivityContext();

        void onUploadCompletion(UploadFileModel model);

        void backToRecords();

        void logout();
    }

    interface Presenter {
        void submit(SuspendForm suspendForm);

        void upload(String path);

        void upload(File file);
    }
}

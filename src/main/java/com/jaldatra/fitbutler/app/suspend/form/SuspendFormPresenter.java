/*
 * Validates a leave form, posts it to the leave-request endpoint, and separately uploads a
 * supporting file whose parsed result goes back to the view. submit first strips a localized label
 * from the end date. It then stops with a message if a required file is missing or no membership
 * is chosen. Otherwise it builds the request on the shared base parameters and routes the reply to
 * the view as success, re-login or a server message. Both requests are tagged with the presenter,
 * so OkGo can cancel them by that tag. Neither method shows the progress view, yet every callback
 * hides it, so callers are expected to show it first.
 */
package com.jaldatra.fitbutler.app.suspend.form;

import android.content.Context;

import com.jaldatra.fitbutler.R;
import com.jaldatra.fitbutler.ViewModel.APIResult;
import com.jaldatra.fitbutler.ViewModel.UploadFileModel;
import com.jaldatra.fitbutler.callback.JsonCallback;
import com.jaldatra.fitbutler.network.APIParameter;
import com.jaldatra.fitbutler.network.APIUrls;
import com.jaldatra.fitbutler.network.ApiErrorHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;

import javax.inject.Inject;

public class SuspendFormPresenter implements SuspendFormContract.Presenter {
    public Context context;
    public SuspendFormContract.View view;

    @Inject
    public SuspendFormPresenter(
            SuspendFormContract.View view,
            Context context
    ) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void submit(final SuspendForm suspendForm) {
        // The end-date field can carry the text that suspend_form_end_date formats to with an
        // empty argument; replacing it with "" leaves only the date value. This runs before
        // validation, so the form object keeps the stripped value even when submission is rejected
        // below.
        suspendForm.setEndDate(suspendForm.getEndDate().replace(
                context.getResources().getString(R.string.suspend_form_end_date, ""),
                ""
        ));

        // A file id of 0 means nothing has been uploaded yet. It blocks submission only when the
        // form requires an upload, which is when isNotToUpload is false.
        if(!suspendForm.isNotToUpload() && suspendForm.getFileId() == 0) {
            view.showMessage(
                    R.string.alert_upload_image_title,
                    R.string.alert_upload_image_message,
                    1
            );
            return;
        }

        // At least one membership must be chosen; getMembershipIds must not return null here.
        if(suspendForm.getMembershipIds().size() == 0) {
            view.showMessage(
                    R.string.alert_memberships_title,
                    R.string.alert_memberships_message,
                    1
            );
            return;
        }

        // Starting from the shared parameters gives this request the same device, language and
        // user_token fields as every other call.
        HttpParams params = APIParameter.getHttpParams();
        params.put("start_day", suspendForm.getStartDate());
        params.put("end_day", suspendForm.getEndDate());
        params.put("reason", suspendForm.getReason());

        // file_id is sent only when an upload is required, so forms that skip the upload never
        // carry a file id.
        if(!suspendForm.isNotToUpload()) {
            params.put("file_id", String.valueOf(suspendForm.getFileId()));
        }
        // append every id instead of replacing the previous one
        for(int id: suspendForm.getMembershipIds()) {
            params.put("membership_ids[]", id, false);
        }

        OkGo.<APIResult<String>>post(APIUrls.User.LEAVE_REQUEST)
                .tag(this)
                .params(params)
                .execute(new JsonCallback<APIResult<String>>() {
                    @Override
                    public void onError(Response<APIResult<String>> response) {
                        super.onError(response);
                        // The progress view is hidden before ApiErrorHelper takes over, so any
                        // dialog it shows is not covered by the spinner.
                        view.hideProgressView();
                        ApiErrorHelper.handleError(view.getActivityContext(), response, view);
                    }

                    @Override
                    public void onSuccess(Response<APIResult<String>> response) {
                        view.hideProgressView();
                        // onSuccess still inspects errorCode: 0 returns to the records screen, 490
                        // shows the login-again message and logs out, and anything else shows the
                        // server's message text. body() is assumed non-null.
                        if(response.body().errorCode == 0) {
                            view.backToRecords();
                        } else if(response.body().errorCode == 490) {
                            view.showMessage(R.string.alert_msg_login_again, 2);
                            view.logout();
                        } else {
                            view.showMessage(response.body().message, 2);
                        }
                    }
                });
    }

    @Override
    public void upload(String path) {
        // Wraps the path without checking that the file exists; a bad path surfaces only through
        // the request's error callback.
        upload(new File(path));
    }

    @Override
    public void upload(File file) {
        // Sends a multipart post with type "space" and the file under the "files" key. Unlike
        // submit, it does not add the shared parameters.
        OkGo.<APIResult<UploadFileModel>>post(APIUrls.File.UPLOAD)
                .tag(this)
                .params("type", "space")
                .params("files", file)
                .execute(new JsonCallback<APIResult<UploadFileModel>>() {
                    @Override
                    public void onError(Response<APIResult<UploadFileModel>> response) {
                        super.onError(response);
                        view.hideProgressView();
                        view.showMessage(response.getException().getMessage(), 2);
                    }

                    @Override
                    public void onSuccess(Response<APIResult<UploadFileModel>> response) {
                        // The upload model reaches the view before the progress view is hidden.
                        view.onUploadCompletion(response.body().data);
                        view.hideProgressView();
                    }
                });
    }
}

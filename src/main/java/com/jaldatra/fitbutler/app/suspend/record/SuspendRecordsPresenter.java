/*
 * Loads the member's leave records for a window from six months ago to one year ahead. When the
 * suspend_online flag is set, it then loads unexpired memberships and hands only the suspendable
 * ones to the view. fetchLeaveRecords chains into fetchMemberships after both a successful fetch
 * and a non-session error. The view's refresh therefore runs once, after the last request in the
 * chain finishes. A session-ending reply, either errorCode 490 or a login by another device, stops
 * the chain with a logout instead.
 */
package com.jaldatra.fitbutler.app.suspend.record;

import android.content.Context;

import com.jaldatra.fitbutler.Helper.DateHelper;
import com.jaldatra.fitbutler.Helper.TimeFormat;
import com.jaldatra.fitbutler.R;
import com.jaldatra.fitbutler.ViewModel.APIResult;
import com.jaldatra.fitbutler.app.membership.Membership;
import com.jaldatra.fitbutler.app.suspend.SuspendRecord;
import com.jaldatra.fitbutler.callback.JsonCallback;
import com.jaldatra.fitbutler.common.LoginManager;
import com.jaldatra.fitbutler.network.APIParameter;
import com.jaldatra.fitbutler.network.APIUrls;
import com.jaldatra.fitbutler.network.ApiErrorHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SuspendRecordsPresenter implements SuspendRecordsContract.Presenter {
    public SuspendRecordsContract.View mView;
    public Context mContext;

    @Inject
    public SuspendRecordsPresenter(SuspendRecordsContract.View mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
    }

    @Override
    public void reload() {
        // When not logged in, only the message is shown and no request is sent.
        if (!LoginManager.isLogin()) {
            mView.showMessage(R.string.alert_msg_login_again, 1);
        } else {
            fetchLeaveRecords();
        }
    }

    private void fetchLeaveRecords() {
        // The window is computed from the current time on each reload and sent as yyyy-MM-dd
        // strings.
        String startDay = TimeFormat.format(DateHelper.getDateFromMonths(-6), "yyyy-MM-dd");
        String endDay = TimeFormat.format(DateHelper.getDateFromYears(1), "yyyy-MM-dd");

        // getParameters reads the APIParameter singleton directly, so APIParameter.init must have
        // run before this call.
        Map<String, String> params = APIParameter.getParameters();
        mView.showProgressView();
        OkGo.<APIResult<List<SuspendRecord>>>post(APIUrls.User.LEAVE_RECORDS)
                .tag(this)
                .params(params)
                .params("start_day", startDay)
                .params("end_day", endDay)
                .execute(new JsonCallback<APIResult<List<SuspendRecord>>>() {
                    @Override
                    public void onError(Response<APIResult<List<SuspendRecord>>> response) {
                        super.onError(response);
                        mView.hideProgressView();
                        // A login from another device ends the session here. Any other error still
                        // shows its message, but the chain continues so memberships load or the
                        // view refreshes.
                        if(ApiErrorHelper.isLoggedInByAnotherDevice(response)) {
                            mView.showMessage(R.string.alert_msg_login_again, 2);
                            mView.logout();
                        } else {
                            mView.showMessage(response.getException().getMessage(), 2);
                            if(mContext.getResources().getBoolean(R.bool.suspend_online)) {
                                fetchMemberships();
                            } else {
                                mView.refresh();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<APIResult<List<SuspendRecord>>> response) {
                        // errorCode 490 in a successful response is handled like the session error
                        // above. The return skips both the record update and the membership fetch.
                        if(response.body().errorCode == 490) {
                            mView.hideProgressView();
                            mView.showMessage(R.string.alert_msg_login_again, 2);
                            mView.logout();
                            return;
                        }
                        // Records are delivered before memberships are requested; the view
                        // refreshes only after the membership step completes.
                        mView.onFetchRecords(response.body().data);
                        if(mContext.getResources().getBoolean(R.bool.suspend_online)) {
                            fetchMemberships();
                        } else {
                            mView.hideProgressView();
                            mView.refresh();
                        }
                    }
                });
    }

    private void fetchMemberships() {
        mView.showProgressView();
        // is_expired 0 asks the server for unexpired memberships only. canSuspend still checks
        // isExpired locally on each one.
        OkGo.<APIResult<List<Membership>>>post(APIUrls.User.MEMBERSHIPS)
                .tag(this)
                .params(APIParameter.getParameters())
                .params("is_expired", 0)
                .execute(new JsonCallback<APIResult<List<Membership>>>() {
                    @Override
                    public void onError(Response<APIResult<List<Membership>>> response) {
                        super.onError(response);
                        mView.hideProgressView();
                        mView.refresh();
                        mView.showMessage(response.getException().getMessage(), 2);
                    }

                    @Override
                    public void onSuccess(Response<APIResult<List<Membership>>> response) {
                        List<Membership> suspendableMemberships = new ArrayList<>();
                        // data must be non-null; each membership passes through canSuspend and
                        // only the accepted ones are forwarded.
                        for (Membership membership : response.body().data) {
                            if (canSuspend(membership))
                                suspendableMemberships.add(membership);
                        }
                        mView.onFetchMemberships(suspendableMemberships);
                        mView.hideProgressView();
                        mView.refresh();
                    }
                });
    }

    /**
     * A membership qualifies only if its type is MEMBERSHIP or CLASSES, it allows suspension, it
     * is not expired, and its effective date is strictly before now. One whose effective date
     * equals the current instant is rejected, because before() is false for equal dates.
     * effectiveDate must be non-null whenever the first three checks pass.
     */
    private boolean canSuspend(Membership membership) {
        if (membership.getType() == Membership.Type.MEMBERSHIP || membership.getType() == Membership.Type.CLASSES) {
            if (membership.canSuspend()) {
                Date now = DateHelper.getNow();
                Date effectiveDate = membership.getEffectiveDate();
                if (membership.isExpired()) {
                    return false;
                }
                return effectiveDate.before(now);
            }
        }
        return false;
    }
}

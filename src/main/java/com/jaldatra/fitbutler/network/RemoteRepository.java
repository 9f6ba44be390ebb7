/*
 * Builds the app's HTTP calls with OkGo and returns each one as an RxJava Single, so the caller
 * decides when to subscribe and where to observe the result. Every method follows the same chain:
 * it picks GET or POST, attaches parameters, parses the body with a JsonConvert typed to an
 * APIResult wrapper, adapts the request to a Single and subscribes on the IO scheduler. Every POST
 * call also adds the shared set from APIParameter.getParameters() to its own fields. No state is
 * kept between calls.
 */
package com.jaldatra.fitbutler.network;

import com.jaldatra.fitbutler.Helper.DateHelper;
import com.jaldatra.fitbutler.Helper.TimeFormat;
import com.jaldatra.fitbutler.ViewModel.APIResult;
import com.jaldatra.fitbutler.ViewModel.MemberSetting;
import com.jaldatra.fitbutler.ViewModel.ServerTime;
import com.jaldatra.fitbutler.app.membershipRecord.CheckInRecordModel;
import com.jaldatra.fitbutler.app.notificationCenter.UnreadNotificationCount;
import com.jaldatra.fitbutler.callback.JsonConvert;
import com.jaldatra.fitbutler.common.TimeManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.SingleResponse;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RemoteRepository {

    /**
     * Sent as a GET with no shared parameters, unlike the other calls here. The empty braces on
     * the converter create an anonymous subclass, so the full generic type is recorded in its
     * class signature, where reflection can read it.
     */
    public static Single fetchServerTime() {
        return OkGo.<APIResult<ServerTime>>get("https://api.example/?d=app&c=settings&m=getClock")
                .converter(new JsonConvert<APIResult<ServerTime>>() {
                })
                .adapt(new SingleResponse<APIResult<ServerTime>>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Any group other than INVOICE is sent as "indoor_cycling".
     */
    public static Single fetchMemberSetting(MemberSetting.Group group) {
        return OkGo.<APIResult<MemberSetting>>post("https://api.example/?d=app&c=memberSetting&m=get")
                .params(APIParameter.getParameters())
                .params("group", group == MemberSetting.Group.INVOICE ? "invoice" : "indoor_cycling")
                .converter(new JsonConvert<APIResult<MemberSetting>>() {
                })
                .adapt(new SingleResponse<APIResult<MemberSetting>>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * The fields sent depend on the group. The cycling branch always sends both sizes, while the
     * other branch adds only the invoice fields that are non-empty.
     */
    public static Single updateMemberSetting(MemberSetting memberSetting) {
        PostRequest<APIResult> request = OkGo.<APIResult>post("https://api.example/?d=app&c=memberSetting&m=update")
                .params(APIParameter.getParameters());

        if (memberSetting.getGroup() == MemberSetting.Group.INDOOR_CYCLING) {
            // Fall back to default sizes when none has been chosen
            request.params("indoor_cycling_cloth_size", memberSetting.getIndoorCyclingClothSize() == null ? "L" : memberSetting.getIndoorCyclingClothSize());
            request.params("indoor_cycling_shoe_size", memberSetting.getIndoorCyclingShoeSize() == 0 ? 40 : memberSetting.getIndoorCyclingShoeSize());
        } else {
            // Empty strings are left out of the request rather than sent blank. Each invoice
            // getter must return non-null, since isEmpty is called on it directly.
            if (!memberSetting.getInvoiceEmail().isEmpty()) {
                request.params("invoice_email", memberSetting.getInvoiceEmail());
            }
            if (!memberSetting.getInvoiceCarrier().isEmpty()) {
                request.params("invoice_carrier", memberSetting.getInvoiceCarrier());
            }
            if (!memberSetting.getInvoiceTaxId().isEmpty()) {
                request.params("invoice_tax_id", memberSetting.getInvoiceTaxId());
            }
            if (!memberSetting.getInvoiceTaxTitle().isEmpty()) {
                request.params("invoice_tax_title", memberSetting.getInvoiceTaxTitle());
            }
        }

        // The group parameter again maps anything but INVOICE to "indoor_cycling", matching
        // fetchMemberSetting.
        return request.params("group", memberSetting.getGroup() == MemberSetting.Group.INVOICE ? "invoice" : "indoor_cycling")
                .converter(new JsonConvert<APIResult>() {
                })
                .adapt(new SingleResponse<APIResult>())
                .subscribeOn(Schedulers.io());
    }

    public static Single fetchAccessRecord() {

        // The query window starts from TimeManager's current time. DateHelper.getDateFrom is
        // called with offsets 1 and 2 to give the start and the end, and both are formatted by
        // TimeFormat and sent as strings.
        Date now = TimeManager.getDateNow();
        Date startTime = DateHelper.getDateFrom(now, Calendar.DATE, 0, 1);
        Date endTime = DateHelper.getDateFrom(now, Calendar.DATE, 0, 2);
        String startTimeStr = TimeFormat.format(startTime);
        String endTimeStr = TimeFormat.format(endTime);

        return OkGo.<APIResult<List<CheckInRecordModel>>>post("https://api.example/?d=app&c=user&m=getCheckInRecords")
                .params("start_time", startTimeStr)
                .params("end_time", endTimeStr)
                .params(APIParameter.getParameters())
                .converter(new JsonConvert<APIResult<List<CheckInRecordModel>>>() {
                })
                .adapt(new SingleResponse<APIResult<List<CheckInRecordModel>>>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Same POST chain, carrying only the shared parameters.
     */
    public static Single fetchUnreadNotificationCount() {
        return OkGo.<APIResult<UnreadNotificationCount>>post("https://api.example/?d=app&c=push&m=count")
                .params(APIParameter.getParameters())
                .converter(new JsonConvert<APIResult<UnreadNotificationCount>>() {
                })
                .adapt(new SingleResponse<APIResult<UnreadNotificationCount>>())
                .subscribeOn(Schedulers.io());
    }
}

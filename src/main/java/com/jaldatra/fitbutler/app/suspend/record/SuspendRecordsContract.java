/*
 * reload is the presenter's one entry; the View keeps what onFetchRecords and onFetchMemberships
 * deliver and redraws the screen when refresh is called.
 */
package com.jaldatra.fitbutler.app.suspend.record;

import com.jaldatra.fitbutler.app.membership.Membership;
import com.jaldatra.fitbutler.app.suspend.SuspendRecord;

import java.util.List;

public interface SuspendRecordsContract {
    interface View {
        void showMessage(int message, int type);

        void showMessage(String message, int type);

        void showProgressView();

        void hideProgressView();

        void onFetchRecords(List<SuspendRecord> records);

        void onFetchMemberships(List<Membership> memberships);

        void refresh();

        void logout();
    }

    interface Presenter {
        void reload();
    }
}

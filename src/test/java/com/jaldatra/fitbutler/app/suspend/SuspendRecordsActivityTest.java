package com.jaldatra.fitbutler.app.suspend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonParser;
import com.jaldatra.fitbutler.AppTest;
import com.jaldatra.fitbutler.Helper.TimeFormat;
import com.jaldatra.fitbutler.R;
import com.jaldatra.fitbutler.Start;
import com.jaldatra.fitbutler.app.suspend.record.SuspendRecordsActivity;
import com.jaldatra.fitbutler.common.LoginManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

public class SuspendRecordsActivityTest extends AppTest {
    private static final String TODAY = TimeFormat.format(new Date(), "yyyy-MM-dd");

    private static int[] offeredMemberships(SuspendRecordsActivity screen) {
        screen.findViewById(R.id.new_request).performClick();
        return shadowOf(screen).getNextStartedActivity().getIntArrayExtra("ids");
    }

    @Test
    public void listsRecordsAndOffersSuspendableMemberships() throws Exception {
        member().getAsJsonArray("leaves").add(JsonParser.parseString(
                "{start_day: '" + TODAY + "', end_day: '" + TODAY + "', reason: 'Flu'}"));
        SuspendRecordsActivity screen = Start.launch();
        ListAdapter records = ((ListView) screen.findViewById(R.id.records)).getAdapter();
        assertEquals(TODAY + " ~ " + TODAY + ": Flu", records.getItem(records.getCount() - 1));
        assertArrayEquals(new int[]{11, 12}, offeredMemberships(screen));
    }

    @Test
    public void onlyAllowedMembershipsInEffectBeforeNowMaySuspend() throws Exception {
        String tomorrow = TimeFormat.format(new Date(System.currentTimeMillis() + 24 * 3600 * 1000L), "yyyy-MM-dd");
        member().add("memberships", JsonParser.parseString("["
                + "{id: 21, type: 'membership', can_suspend: false, effective_date: '2026-01-01', is_expired: false},"
                + "{id: 22, type: 'membership', can_suspend: true, effective_date: '" + tomorrow + "', is_expired: false},"
                + "{id: 23, type: 'membership', can_suspend: true, effective_date: '" + TODAY + "', is_expired: false}]"));
        assertArrayEquals(new int[]{23}, offeredMemberships(Start.launch()));
    }

    @Test
    public void withoutLoginAsksToLogInAndSendsNothing() throws Exception {
        LoginManager.logout();
        Start.launch();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.alert_msg_login_again),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(server.lastRequest);
    }

    @Test
    public void errorCode490LogsOutWithoutLoadingMemberships() throws Exception {
        LoginManager.setUserToken("token-of-another-device");
        SuspendRecordsActivity screen = Start.launch();
        assertEquals(screen.getString(R.string.alert_msg_login_again), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertFalse(LoginManager.isLogin());
        assertEquals("getLeaveList", server.lastParams.get("m").get(0));
    }

    @Test
    public void failedRecordsCallStillLoadsMemberships() throws Exception {
        member().remove("leaves");
        SuspendRecordsActivity screen = Start.launch();
        assertTrue(ShadowToast.shownToastCount() > 0);
        assertEquals(0, ((ListView) screen.findViewById(R.id.records)).getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.new_request).getVisibility());
    }
}

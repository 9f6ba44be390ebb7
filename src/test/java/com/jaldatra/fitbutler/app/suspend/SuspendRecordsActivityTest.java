/*
 * Checks the records screen: rows come from the member's leaves, the button offers only
 * memberships that may be suspended and are in effect, a logged-out start asks to log in without
 * any request, a 490 logs out, and a failed records fetch leaves the button usable.
 */
package com.jaldatra.fitbutler.app.suspend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.*;

import com.google.gson.JsonParser;
import com.jaldatra.fitbutler.*;
import com.jaldatra.fitbutler.Helper.TimeFormat;
import com.jaldatra.fitbutler.app.suspend.record.SuspendRecordsActivity;
import com.jaldatra.fitbutler.common.LoginManager;

import org.junit.Test;
import org.robolectric.shadows.*;

import java.util.Date;

public class SuspendRecordsActivityTest extends AppTest {
    private static int[] offeredMemberships(SuspendRecordsActivity screen) {
        // Reads the membership ids the button would pass to the form.
        screen.findViewById(R.id.new_request).performClick();
        return shadowOf(screen).getNextStartedActivity().getIntArrayExtra("ids");
    }

    @Test
    public void listsRecordsAndOffersSuspendableMemberships() throws Exception {
        // Added before launch, so the first answer already includes it as the last row.
        member().getAsJsonArray("leaves").add(JsonParser.parseString(
                "{start_day: '" + TODAY + "', end_day: '" + TODAY + "', reason: 'Flu'}"));
        SuspendRecordsActivity screen = Start.launch().get();
        ListAdapter records = ((ListView) screen.findViewById(R.id.records)).getAdapter();
        assertEquals(TODAY + " ~ " + TODAY + ": Flu", records.getItem(records.getCount() - 1));
        assertArrayEquals(new int[]{11, 12}, offeredMemberships(screen));
    }

    @Test
    public void onlyAllowedMembershipsInEffectBeforeNowMaySuspend() throws Exception {
        String tomorrow = TimeFormat.format(new Date(System.currentTimeMillis() + 24 * 3600 * 1000L), "yyyy-MM-dd");
        // add replaces the sample memberships: 21 may not be suspended, 22 takes effect tomorrow,
        // and only 23, in effect today, is offered.
        member().add("memberships", JsonParser.parseString("["
                + "{id: 21, type: 'membership', can_suspend: false, effective_date: '2026-01-01', is_expired: false},"
                + "{id: 22, type: 'membership', can_suspend: true, effective_date: '" + tomorrow + "', is_expired: false},"
                + "{id: 23, type: 'membership', can_suspend: true, effective_date: '" + TODAY + "', is_expired: false}]"));
        assertArrayEquals(new int[]{23}, offeredMemberships(Start.launch().get()));
    }

    @Test
    public void withoutLoginAsksToLogInAnd490LogsOut() throws Exception {
        LoginManager.logout();
        String again = Start.launch().get().getString(R.string.alert_msg_login_again);
        // Without a token the screen shows an alert and sends nothing, so lastRequest stays null.
        assertEquals(again, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(server.lastRequest);
        LoginManager.setUserToken("token-of-another-device");
        SuspendRecordsActivity screen = Start.launch().get();
        assertEquals(again, ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertFalse(LoginManager.isLogin());
        // The 490 answered the records fetch, getLeaveList.
        assertEquals("getLeaveList", server.lastParams.get("m").get(0));
    }

    @Test
    public void failedRecordsCallStillLoadsMemberships() throws Exception {
        // Without leaves the records call fails with a toast, yet memberships still load and the
        // button stays visible.
        member().remove("leaves");
        SuspendRecordsActivity screen = Start.launch().get();
        assertTrue(ShadowToast.shownToastCount() > 0);
        assertEquals(0, ((ListView) screen.findViewById(R.id.records)).getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.new_request).getVisibility());
    }
}

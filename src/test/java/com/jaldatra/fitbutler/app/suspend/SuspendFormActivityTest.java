/*
 * Drives the suspend form against the test server: a request with dates from the picker, an
 * uploaded file and two memberships is stored and listed; submitting without a file or without
 * memberships brings an alert; a server refusal shows its message and a 490 logs the member out.
 */
package com.jaldatra.fitbutler.app.suspend;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.*;

import com.google.gson.JsonParser;
import com.jaldatra.fitbutler.*;
import com.jaldatra.fitbutler.app.suspend.form.SuspendFormActivity;
import com.jaldatra.fitbutler.app.suspend.record.SuspendRecordsActivity;
import com.jaldatra.fitbutler.common.LoginManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;

public class SuspendFormActivityTest extends AppTest {
    /**
     * Starts the form from the intent the records screen fires, so it gets the real ids and names,
     * then fills dates as the activity would, the end date inside its label, plus a fixed reason.
     */
    private static SuspendFormActivity open(SuspendRecordsActivity records, String start, String end) {
        records.findViewById(R.id.new_request).performClick();
        SuspendFormActivity form = Robolectric.buildActivity(SuspendFormActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        ((TextView) form.findViewById(R.id.start_date)).setText(start);
        ((TextView) form.findViewById(R.id.end_date)).setText(form.getString(R.string.suspend_form_end_date, end));
        ((EditText) form.findViewById(R.id.reason)).setText("Broken leg");
        return form;
    }

    /** Clicks each view by id, or the membership box at that index, and waits for the progress to go. */
    private static void click(Activity screen, int... ids) throws Exception {
        for (int id : ids) {
            // findViewById finds no view for 0 or 1, so those fall back to the membership boxes:
            // click(form, 0, 1, R.id.submit) ticks the first two boxes, then submits.
            View view = screen.findViewById(id);
            (view == null ? ((LinearLayout) screen.findViewById(R.id.memberships)).getChildAt(id) : view).performClick();
            waitFor(() -> screen.findViewById(R.id.progress).getVisibility() == View.GONE);
        }
    }

    @Test
    public void requestWithFileReachesTheServerAndTheRecords() throws Exception {
        ActivityController<SuspendRecordsActivity> records = Start.launch();
        SuspendFormActivity form = open(records.get(), "", "");
        for (int id : new int[]{R.id.start_date, R.id.end_date}) {
            // Pressing OK keeps the picker's default day, today, so both days become TODAY once
            // the looper runs the listener.
            form.findViewById(id).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
        }
        File note = File.createTempFile("note", ".pdf");
        Files.writeString(note.toPath(), "doctor's note");
        click(form, R.id.attach);
        // Returns the temp file's URI as the picker's result, which makes the form copy it to the
        // cache and upload it.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(note)));
        waitFor(() -> form.findViewById(R.id.progress).getVisibility() == View.GONE);
        // The server stored the upload as file 1, the id the form then submits.
        assertEquals("doctor's note", new String(server.files.get(1)));
        click(form, 0, 1, R.id.submit);
        assertTrue(form.isFinishing());
        // The stored leave has snake_case keys, and membership_ids follows the tick order of boxes
        // 0 and 1.
        assertEquals(JsonParser.parseString("{start_day: '" + TODAY + "', end_day: '" + TODAY
                + "', reason: 'Broken leg', file_id: 1, membership_ids: [11, 12]}"), member().getAsJsonArray("leaves").get(2));
        // Pause and resume bring the records screen back, which reloads it; the new request is
        // then the last row.
        records.pause().resume();
        waitFor(() -> records.get().findViewById(R.id.progress).getVisibility() == View.GONE);
        ListView list = records.get().findViewById(R.id.records);
        assertEquals(TODAY + " ~ " + TODAY + ": Broken leg", list.getAdapter().getItem(list.getCount() - 1));
    }

    @Test
    public void fileAndMembershipAreNeededUnlessNoFileIsTicked() throws Exception {
        SuspendFormActivity form = open(Start.launch().get(), TODAY, TODAY);
        // Ticking box 0 and submitting without a file brings the upload-image alert.
        click(form, 0, R.id.submit);
        assertEquals(form.getString(R.string.alert_upload_image_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Clicking box 0 again unticks it, so with no file ticked no membership is chosen and the
        // alert asks for memberships.
        click(form, 0, R.id.no_file, R.id.submit);
        assertEquals(form.getString(R.string.alert_memberships_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // The last request is still the records screen's memberships fetch, so neither refused
        // submit reached the server.
        assertEquals("getMembershipList", server.lastParams.get("m").get(0));
        click(form, 1, R.id.submit);
        assertTrue(form.isFinishing());
        assertEquals("doLeave", server.lastParams.get("m").get(0));
        assertFalse(server.lastParams.containsKey("file_id"));
    }

    @Test
    public void serverRefusalShowsItsMessageAnd490LogsOut() throws Exception {
        // An end day before the start is refused by the server, whose message arrives as a toast
        // while the form stays open.
        SuspendFormActivity form = open(Start.launch().get(), TODAY, "2020-01-01");
        click(form, 0, R.id.no_file, R.id.submit);
        assertEquals("The days must be yyyy-MM-dd, the end not before the start.", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // The server treats this token as another device's and answers 490.
        LoginManager.setUserToken("token-of-another-device");
        click(form, R.id.submit);
        assertEquals(form.getString(R.string.alert_msg_login_again), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        assertFalse(LoginManager.isLogin());
    }
}

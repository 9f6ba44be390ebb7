/*
 * Opens the records screen as the launcher would and prints its rows; the other tests reuse launch
 * for a loaded records screen.
 */
package com.jaldatra.fitbutler;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jaldatra.fitbutler.app.suspend.record.SuspendRecordsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The README's start (not a test): the launcher screen, as the sample member sees it. */
public class Start extends AppTest {
    public static ActivityController<SuspendRecordsActivity> launch() throws Exception {
        // setup runs create, start and resume, so onResume has already asked for a reload.
        ActivityController<SuspendRecordsActivity> screen = Robolectric.buildActivity(SuspendRecordsActivity.class).setup();
        // The tests treat progress gone as loading having ended.
        waitFor(() -> screen.get().findViewById(R.id.progress).getVisibility() == View.GONE);
        return screen;
    }

    @Test
    public void start() throws Exception {
        SuspendRecordsActivity screen = launch().get();
        ListAdapter records = ((ListView) screen.findViewById(R.id.records)).getAdapter();
        System.out.println("Suspend records:");
        for (int i = 0; i < records.getCount(); i++) System.out.println("  " + records.getItem(i));
    }
}

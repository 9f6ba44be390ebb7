package com.jaldatra.fitbutler;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jaldatra.fitbutler.app.suspend.record.SuspendRecordsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The README's start: the launcher screen under Robolectric, against the stand-in's sample member. Not a test. */
public class Start extends AppTest {
    public static SuspendRecordsActivity launch() throws Exception {
        SuspendRecordsActivity screen = Robolectric.buildActivity(SuspendRecordsActivity.class).setup().get();
        waitFor(() -> screen.findViewById(R.id.progress).getVisibility() == View.GONE);
        return screen;
    }

    @Test
    public void start() throws Exception {
        SuspendRecordsActivity screen = launch();
        ListAdapter records = ((ListView) screen.findViewById(R.id.records)).getAdapter();
        System.out.println("Suspend records:");
        for (int i = 0; i < records.getCount(); i++) System.out.println("  " + records.getItem(i));
        if (screen.findViewById(R.id.new_request).getVisibility() == View.VISIBLE)
            System.out.println("[" + screen.getString(R.string.suspend_new_request) + "]");
    }
}

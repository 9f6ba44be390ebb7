/*
 * Lists the member's suspend records and starts a new request for the memberships that may be
 * suspended. Each resume asks the presenter to reload; the two fetch callbacks only store lists,
 * and refresh rebuilds the rows and shows the new-request button only when a membership is
 * available.
 */
package com.jaldatra.fitbutler.app.suspend.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jaldatra.fitbutler.R;
import com.jaldatra.fitbutler.app.BaseActivity;
import com.jaldatra.fitbutler.app.membership.Membership;
import com.jaldatra.fitbutler.app.suspend.SuspendRecord;
import com.jaldatra.fitbutler.app.suspend.form.SuspendFormActivity;

import java.util.ArrayList;
import java.util.List;

public class SuspendRecordsActivity extends BaseActivity implements SuspendRecordsContract.View {
    private final SuspendRecordsPresenter presenter = new SuspendRecordsPresenter(this, this);
    /**
     * These start empty, so refresh works even when one fetch delivers nothing, as when the
     * records call fails but memberships still load.
     */
    private List<SuspendRecord> records = new ArrayList<>();
    private List<Membership> memberships = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suspend_records);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.records)).setAdapter(adapter);
        // The extras are built at click time from the latest memberships, as two arrays in the
        // same order.
        findViewById(R.id.new_request).setOnClickListener(v -> startActivity(new Intent(this, SuspendFormActivity.class)
                .putExtra("ids", memberships.stream().mapToInt(membership -> membership.id).toArray())
                .putExtra("names", memberships.stream().map(membership -> membership.name).toArray(String[]::new))));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on every return from the form, so a new request appears without
        // a restart.
        presenter.reload();
    }

    @Override
    public void onFetchRecords(List<SuspendRecord> records) {
        this.records = records;
    }

    @Override
    public void onFetchMemberships(List<Membership> memberships) {
        this.memberships = memberships;
    }

    @Override
    public void refresh() {
        adapter.clear();
        // Each row is the suspend_record string, "start ~ end: reason" in the tests.
        for (SuspendRecord record : records)
            adapter.add(getString(R.string.suspend_record, record.startDay, record.endDay, record.reason));
        findViewById(R.id.new_request).setVisibility(memberships.isEmpty() ? View.GONE : View.VISIBLE);
    }
}

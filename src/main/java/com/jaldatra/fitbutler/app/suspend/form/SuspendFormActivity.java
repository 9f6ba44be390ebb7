/*
 * Shows one checkbox per membership passed in, two date fields filled from a picker, an optional
 * file that is copied to the cache and uploaded, and a reason. The boxes, the no-file box and a
 * finished upload write straight into the SuspendForm; submit copies the date and reason texts in,
 * shows progress and hands the form to the presenter, which answers through the View methods.
 */
package com.jaldatra.fitbutler.app.suspend.form;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldatra.fitbutler.R;
import com.jaldatra.fitbutler.ViewModel.UploadFileModel;
import com.jaldatra.fitbutler.app.BaseActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Calendar;
import java.util.Locale;

/** The suspend request form, opened with the suspendable memberships' "ids" and "names". */
public class SuspendFormActivity extends BaseActivity implements SuspendFormContract.View {
    private final SuspendFormPresenter presenter = new SuspendFormPresenter(this, this);
    private final SuspendForm form = new SuspendForm();
    private TextView startDate;
    private TextView endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suspend_form);
        int[] ids = getIntent().getIntArrayExtra("ids");
        String[] names = getIntent().getStringArrayExtra("names");
        // ids and names are parallel arrays built in the same order by SuspendRecordsActivity, so
        // names[i] labels ids[i].
        for (int i = 0; i < ids.length; i++) {
            // Boxed to Integer so remove below takes the value: unticking id 12 removes the
            // element 12, where remove(int) would remove index 12.
            Integer id = ids[i];
            CheckBox box = new CheckBox(this);
            box.setText(names[i]);
            box.setOnCheckedChangeListener((view, checked) -> {
                if (checked) form.getMembershipIds().add(id);
                else form.getMembershipIds().remove(id);
            });
            ((LinearLayout) findViewById(R.id.memberships)).addView(box);
        }
        startDate = findViewById(R.id.start_date);
        endDate = findViewById(R.id.end_date);
        // The end date view always shows its date inside the suspend_form_end_date string, here
        // with no date yet, and pickDate keeps that wrapping, so submit reads the whole wrapped
        // text.
        endDate.setText(getString(R.string.suspend_form_end_date, ""));
        startDate.setOnClickListener(v -> pickDate(startDate));
        endDate.setOnClickListener(v -> pickDate(endDate));
        ((CheckBox) findViewById(R.id.no_file)).setOnCheckedChangeListener((view, checked) -> form.setNotToUpload(checked));
        findViewById(R.id.attach).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), 1));
        findViewById(R.id.submit).setOnClickListener(v -> {
            form.setStartDate(startDate.getText().toString());
            form.setEndDate(endDate.getText().toString());
            form.setReason(((EditText) findViewById(R.id.reason)).getText().toString());
            showProgressView();
            presenter.submit(form);
        });
    }

    private void pickDate(TextView view) {
        Calendar today = Calendar.getInstance();
        // The picker opens on today's date, and its listener writes the picked day back into the
        // view that was clicked.
        new DatePickerDialog(this, (picker, year, month, day) -> {
            // Picker months start at 0, so month 2, day 5 becomes "-03-05" after the year.
            String date = String.format(Locale.US, "%d-%02d-%02d", year, month + 1, day);
            view.setText(view == endDate ? getString(R.string.suspend_form_end_date, date) : date);
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** Copies the picked file into the cache and uploads it from there. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick returns without touching the form or the progress; the request code is
        // not checked.
        if (resultCode != RESULT_OK) return;
        // The copy is named after the URI's last path segment, and REPLACE_EXISTING lets a second
        // pick of a same-named file overwrite the earlier copy.
        File file = new File(getCacheDir(), data.getData().getLastPathSegment());
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            // Type 2 shows a toast, and returning here skips the upload, so the form keeps any
            // earlier file id.
            showMessage(e.getMessage(), 2);
            return;
        }
        showProgressView();
        presenter.upload(file.getPath());
    }

    @Override
    public void onUploadCompletion(UploadFileModel model) {
        // A null model leaves the file id as it was, 0 if nothing was uploaded before.
        if (model == null) return;
        form.setFileId(model.id);
        ((Button) findViewById(R.id.attach)).setText(R.string.suspend_form_attached);
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void backToRecords() {
        finish();
    }
}

/*
 * Carries the form's values from SuspendFormActivity to the presenter; the text fields start as
 * "", so reading them yields no null before a setter runs.
 */
package com.jaldatra.fitbutler.app.suspend.form;

import java.util.ArrayList;
import java.util.List;

/** What the member fills in on the suspend request form. A fileId of 0 means no file. */
public class SuspendForm {
    private String startDate = "";
    private String endDate = "";
    private String reason = "";
    /**
     * Stays 0 until an upload completes; the tests check that a form submitted this way sends no
     * file_id.
     */
    private int fileId;
    private boolean notToUpload;
    /**
     * The getter returns this list itself, not a copy, so ticking and unticking boxes changes the
     * form directly, in tick order.
     */
    private final List<Integer> membershipIds = new ArrayList<>();

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public boolean isNotToUpload() {
        return notToUpload;
    }

    public void setNotToUpload(boolean notToUpload) {
        this.notToUpload = notToUpload;
    }

    public List<Integer> getMembershipIds() {
        return membershipIds;
    }
}

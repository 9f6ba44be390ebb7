/*
 * One stored suspension, shown as one row: start day, end day and reason.
 */
package com.jaldatra.fitbutler.app.suspend;

public class SuspendRecord {
    public String startDay;
    public String endDay;
    public String reason;
}

package com.jaldatra.fitbutler.app.suspend;

/** One leave (suspend) record, days as yyyy-MM-dd. */
public class SuspendRecord {
    public String startDay;
    public String endDay;
    public String reason;
}

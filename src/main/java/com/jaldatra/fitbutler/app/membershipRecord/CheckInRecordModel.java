package com.jaldatra.fitbutler.app.membershipRecord;

/** One access (check-in) at a gym: time as yyyy-MM-dd HH:mm:ss. */
public class CheckInRecordModel {
    public String time;
    public String location;
}

/*
 * One check-in as the server lists it: its time text and location.
 */
package com.jaldatra.fitbutler.app.membershipRecord;

public class CheckInRecordModel {
    public String time;
    public String location;
}

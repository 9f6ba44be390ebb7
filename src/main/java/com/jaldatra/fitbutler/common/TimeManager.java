/*
 * Returns the device clock's current time as a new Date on each call.
 */
package com.jaldatra.fitbutler.common;

import java.util.Date;

public class TimeManager {
    public static Date getDateNow() {
        return new Date();
    }
}

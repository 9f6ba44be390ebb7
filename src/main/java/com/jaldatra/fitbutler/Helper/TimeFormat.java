/*
 * Formats a Date with a SimpleDateFormat pattern in Locale.US, so digits and month names don't
 * follow the device language; each call builds its own formatter, so none is shared between
 * threads.
 */
package com.jaldatra.fitbutler.Helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormat {
    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String format(Date date) {
        return format(date, "yyyy-MM-dd HH:mm:ss");
    }
}

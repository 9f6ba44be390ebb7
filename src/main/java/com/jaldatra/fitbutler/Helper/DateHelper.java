/*
 * Builds dates relative to now or to a given date, optionally snapped to the first or last
 * millisecond of the resulting day; the month and year helpers keep the current time of day.
 */
package com.jaldatra.fitbutler.Helper;

import java.util.Calendar;
import java.util.Date;

public class DateHelper {
    public static Date getNow() {
        return new Date();
    }

    public static Date getDateFromMonths(int months) {
        return getDateFrom(getNow(), Calendar.MONTH, months, 0);
    }

    public static Date getDateFromYears(int years) {
        return getDateFrom(getNow(), Calendar.YEAR, years, 0);
    }

    /** Adds amount of field; bound 1 then goes to the day's start, 2 to its end. */
    public static Date getDateFrom(Date date, int field, int amount, int bound) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add clamps the day when the target month is shorter, so adding one month to day
        // 31 lands on the last day of a 30-day month.
        calendar.add(field, amount);
        if (bound == 1 || bound == 2) {
            // Example with bound 2: 10:15 becomes 23:59:59.999 of that day; bound 1 gives
            // 00:00:00.000; any other bound leaves the time as it was.
            for (int unit : new int[]{Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND})
                calendar.set(unit, bound == 1 ? 0 : calendar.getActualMaximum(unit));
        }
        return calendar.getTime();
    }
}

package com.jaldatra.fitbutler.Helper;

import java.util.Calendar;
import java.util.Date;

public class DateHelper {
    public static final int START_OF_DAY = 1;
    public static final int END_OF_DAY = 2;

    public static Date getNow() {
        return new Date();
    }

    public static Date getDateFromMonths(int months) {
        return getDateFrom(getNow(), Calendar.MONTH, months, 0);
    }

    public static Date getDateFromYears(int years) {
        return getDateFrom(getNow(), Calendar.YEAR, years, 0);
    }

    /**
     * Adds amount of the Calendar field to date; bound START_OF_DAY (1) or END_OF_DAY (2) then moves
     * it to 00:00:00.000 or 23:59:59.999 of that day, any other bound keeps the time.
     */
    public static Date getDateFrom(Date date, int field, int amount, int bound) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        if (bound == START_OF_DAY || bound == END_OF_DAY) {
            for (int unit : new int[]{Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND})
                calendar.set(unit, bound == START_OF_DAY ? 0 : calendar.getActualMaximum(unit));
        }
        return calendar.getTime();
    }
}

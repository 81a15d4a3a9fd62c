/*
 * Turns Date objects and millisecond timestamps into display strings for chats, circles and
 * events, parses a fixed-pattern date string and checks elapsed time. The chat-style formatters
 * compare the given date with the device's current calendar day, in the default time zone, to
 * choose between a time-only and a date-with-year output. No state is shared: each call builds its
 * own Calendar and SimpleDateFormat, so the methods can be called in any order.
 */
package net.fenvizo.favorapp.utils;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import net.fenvizo.favorapp.R;

public class DateUtils {

    /**
     * Prints only the time for a date on today's local calendar day, otherwise the abbreviated
     * date with year; a date on the same day of last year differs in YEAR and so gets the full
     * date.
     */
    public static String formatDateForChat(Context context, Date date) {

        // msgDate holds the current moment and currentDate the passed date; both use the default
        // time zone, so "today" means the local day.
        Calendar msgDate = Calendar.getInstance();
        Calendar currentDate = Calendar.getInstance();

        currentDate.setTime(date);

        long when = date.getTime();
        // show only the time if the date is today
        if (msgDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR)
                && msgDate.get(Calendar.DAY_OF_YEAR) == currentDate.get(Calendar.DAY_OF_YEAR)) {
            return android.text.format.DateUtils.formatDateTime(context, when,
                    android.text.format.DateUtils.FORMAT_SHOW_TIME | android.text.format.DateUtils.FORMAT_ABBREV_ALL);
        }
        return android.text.format.DateUtils.formatDateTime(context, when,
                android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_SHOW_YEAR
                        | android.text.format.DateUtils.FORMAT_ABBREV_ALL);
    }

    /**
     * Always prints both parts: day, abbreviated month and four-digit year, then " at " and the
     * time.
     */
    public static String formatDateForCircle(Context context, Date date) {

        Calendar msgDate = Calendar.getInstance();
        Calendar currentDate = Calendar.getInstance();

        currentDate.setTime(date);

        long when = date.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        String dateStr = dateFormat.format(date);

        SimpleDateFormat timeFormat;
        // is24HourFormat reads the user's clock setting, so the same date gives "HH:mm" or "hh:mm
        // a" output on different devices.
        if (DateFormat.is24HourFormat(context)) {
            timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        } else {
            timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        }

        String timeStr = timeFormat.format(date);

        return dateStr + " at " + timeStr;
    }

    /**
     * Same today-check and output as formatDateForChat, with the arguments in the other order.
     */
    public static String formatDate(Date date, Context context) {
        Calendar msgDate = Calendar.getInstance();
        Calendar currentDate = Calendar.getInstance();

        currentDate.setTime(date);

        long when = date.getTime();
        // show only the time if the date is today
        if (msgDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR)
                && msgDate.get(Calendar.DAY_OF_YEAR) == currentDate.get(Calendar.DAY_OF_YEAR)) {
            return android.text.format.DateUtils.formatDateTime(context, when,
                    android.text.format.DateUtils.FORMAT_SHOW_TIME | android.text.format.DateUtils.FORMAT_ABBREV_ALL);
        }
        return android.text.format.DateUtils.formatDateTime(context, when,
                android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_SHOW_YEAR
                        | android.text.format.DateUtils.FORMAT_ABBREV_ALL);
    }

    /**
     * Returns the "today" or "yesterday" string resource when the date falls on that local day,
     * else the abbreviated date with year.
     */
    public static String formatDateTodayYesterday(Date date, Context context) {
        Calendar msgDate = Calendar.getInstance();
        Calendar currentDate = Calendar.getInstance();

        currentDate.setTime(date);

        long when = date.getTime();
        // Cloning keeps msgDate at the current moment; adding -1 to DAY_OF_YEAR also rolls the
        // year back, so on the first day of a year "yesterday" matches the last day of the
        // previous year.
        Calendar yesterdayDate = (Calendar) msgDate.clone();
        yesterdayDate.add(Calendar.DAY_OF_YEAR, -1);
        if (msgDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) && (msgDate.get(Calendar.DAY_OF_YEAR)) == (currentDate.get(Calendar.DAY_OF_YEAR))) {
            return context.getString(R.string.today);
        } else if (yesterdayDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) && (yesterdayDate.get(Calendar.DAY_OF_YEAR)) == (currentDate.get(Calendar.DAY_OF_YEAR))) {
            return context.getString(R.string.yesterday);
        }

        return android.text.format.DateUtils.formatDateTime(context, when,
                android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_SHOW_YEAR
                        | android.text.format.DateUtils.FORMAT_ABBREV_ALL);
    }

    /**
     * Adds intervalDay milliseconds before formatting: with an offset of 3600000 the date shown is
     * that of one hour later, which can move it across midnight.
     */
    public static String makeEventDate(Context context, long time, long intervalDay) {
        time = adjustTimeToZone(time, intervalDay);

        return android.text.format.DateUtils.formatDateTime(context, time, android.text.format.DateUtils.FORMAT_SHOW_DATE
                | android.text.format.DateUtils.FORMAT_SHOW_YEAR | android.text.format.DateUtils.FORMAT_ABBREV_ALL);
    }

    /**
     * Applies the same shift as makeEventDate but prints only the time.
     */
    public static String makeEventTime(Context context, long time, long interval) {
        time = adjustTimeToZone(time, interval);

        return android.text.format.DateUtils.formatDateTime(context, time,
                android.text.format.DateUtils.FORMAT_SHOW_TIME | android.text.format.DateUtils.FORMAT_ABBREV_ALL);
    }

    public static String makeEventDateAndTimeFormat(Context context, long interval, long time, boolean flag) {

        // Integer division drops the milliseconds, so 1234567 becomes 1234000 before formatting.
        java.util.Date date = new java.util.Date(time / 1000 * 1000);
        SimpleDateFormat sdf;
        // With flag set, a 12-hour time with an AM/PM marker follows the date; month names come
        // from the default locale.
        if (flag) {
            sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
        } else {
            sdf = new SimpleDateFormat("dd-MMM-yyyy");
        }
        return sdf.format(date);
    }

    public static String makeEventTimeFormat(Context context, long interval, long time) {
        java.util.Date date = new java.util.Date(time / 1000 * 1000);
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("hh:mm a");

        return sdf.format(date);
    }

    // Shifts the time by the given offset.
    private static long adjustTimeToZone(long time, long intervalDay) {
        return time + intervalDay;
    }

    /**
     * Formats the Date as it is, with no offset added.
     */
    public static String makeEventDate(Context context, Date date) {
        long time = date.getTime();
        return android.text.format.DateUtils.formatDateTime(context, time, android.text.format.DateUtils.FORMAT_SHOW_DATE
                | android.text.format.DateUtils.FORMAT_SHOW_YEAR | android.text.format.DateUtils.FORMAT_ABBREV_ALL);
    }

    public static String makeEventTime(Context context, Date date) {
        long time = date.getTime();
        return android.text.format.DateUtils.formatDateTime(context, time,
                android.text.format.DateUtils.FORMAT_SHOW_TIME | android.text.format.DateUtils.FORMAT_ABBREV_ALL);
    }

    /**
     * Expects text matching "yyyy-MM-dd HH:mm:ss", read in the default time zone; any parse
     * failure is printed and turned into null, so callers must check for null.
     */
    public static Date getDate(String date) {
        Locale locale = Locale.getDefault();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
        Date result;
        try {
            result = formatter.parse(date);  // Parse time
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Splits a count of seconds into minutes and remainder: 125 gives "2m 5s", 120 gives "2m", 45
     * gives "45s" and 0 gives an empty string.
     */
    public static String makeDisplaySecretTime(long time) {
        long minutes = time / 60;
        long seconds = time - minutes * 60;

        String displayTime = "";
        if (minutes > 0) {
            displayTime = minutes + "m";
        }
        if (seconds > 0) {
            // The separating space is added only when a minutes part comes before the seconds.
            if (!displayTime.isEmpty()) {
                displayTime += " ";
            }
            displayTime += seconds + "s";
        }

        return displayTime;
    }

    /**
     * Math.abs makes a timestamp in the future count as expired too once it is more than
     * timeAmount milliseconds away; both values are in milliseconds.
     */
    public static boolean isTimeExpired(long timestamp, long timeAmount) {
        return Math.abs(System.currentTimeMillis() - timestamp) > timeAmount;
    }
}

/*
 * Turns a timestamp in seconds into display text in one of eight styles picked by type, using
 * Latvian-locale formats and string resources for today, yesterday, tomorrow and the relative
 * phrases. Each call reuses the static calendars, formatters and StringBuilder, so all calls share
 * that state. The target is placed among day boundaries measured from today's midnight to decide
 * whether it is yesterday, today or tomorrow, and styles 1 to 3 use that choice. Any exception is
 * printed and whatever the builder holds is returned; an unknown type gives an empty string.
 */
package zentabex.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import lv.zentabex.bildes.R;

/**
 * Formats timestamps given in seconds as relative or absolute date strings.
 */
public class RelativeDateFormatter {


    //Labels are loaded once and then cached.
    private static String todayLabel = null;
    private static String yesterdayLabel = null;
    private static String tomorrowLabel = null;
    final static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("lv"));
    final static SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE", new Locale("lv"));
    final static SimpleDateFormat dateDotsFormat = new SimpleDateFormat("d.MM.yyyy", new Locale("lv"));
    final static SimpleDateFormat dateMediumFormat = new SimpleDateFormat("d.MMM yyyy", new Locale("lv"));
    final static SimpleDateFormat dayMonthFormat = new SimpleDateFormat("d. MMMM", new Locale("lv"));
    final static SimpleDateFormat dayShortMonthFormat = new SimpleDateFormat("d. MMM", new Locale("lv"));
    final static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", new Locale("lv"));
    final static Calendar targetCalendar = Calendar.getInstance(new Locale("lv"));
    final static Calendar nowCalendar = Calendar.getInstance(new Locale("lv"));
    final static StringBuilder builder = new StringBuilder();

    public static String formatRelativeTime(long time, boolean addToday, Context context, int type) {

        // Empties the shared builder left from the previous call.
        builder.delete(0, builder.length());
        try {
            // Only todayLabel is checked because all three labels are filled together; styles 1
            // and 2 still read the resources on every call.
            if (todayLabel == null) {
                todayLabel = context.getString(R.string.today);
                yesterdayLabel = context.getString(R.string.yesterday);
                tomorrowLabel = context.getString(R.string.tomorrow);
            }

            boolean isToday = false;
            boolean isYesterday = false;
            boolean isTomorrow = false;
            long target = time * 1000;
            long now = System.currentTimeMillis();

            targetCalendar.setTimeInMillis(target);
            nowCalendar.setTimeInMillis(now);

            Date targetDate = targetCalendar.getTime();

            // Positive for past times and negative for future ones; style 3 sends negative values
            // to its date branch.
            long timeSinceSeconds = (now - target) / 1000;

            // Clearing all time-of-day fields, AM_PM too, leaves nowCalendar at today's local midnight.
            nowCalendar.clear(Calendar.AM_PM);
            nowCalendar.clear(Calendar.HOUR);
            nowCalendar.clear(Calendar.HOUR_OF_DAY);
            nowCalendar.clear(Calendar.MINUTE);
            nowCalendar.clear(Calendar.SECOND);
            nowCalendar.clear(Calendar.MILLISECOND);
            long nowMidnight = nowCalendar.getTimeInMillis();

            // At noon on some day, times[2] is that day's midnight, and times[1] and times[3] lie
            // 24 hours either side.
            long[] times = new long[]{
                    nowMidnight - DateUtils.DAY_IN_MILLIS * 2, //day before yesterday start
                    nowMidnight - DateUtils.DAY_IN_MILLIS,     //yesterday start
                    nowMidnight,                               //today start
                    nowMidnight + DateUtils.DAY_IN_MILLIS,     //tomorrow start
                    nowMidnight + DateUtils.DAY_IN_MILLIS * 2  //day after tomorrow start
            };


            // The bounds are strict, so a target exactly at a midnight gets no label and is shown
            // as a date.
            if (target > times[1] && target < times[2]) {
                isYesterday = true;
            } else if (target > times[2] && target < times[3]) {
                isToday = true;
            } else if (target > times[3] && target < times[4]) {
                isTomorrow = true;
            }


            switch (type) {
                case 1:
                    // With addToday false, labelled days show only the time. Other dates are
                    // followed by a space and the time.
                    if (isToday) {
                        builder.append(addToday ? context.getString(R.string.today) : "");
                        builder.append(addToday ? " " : "");
                    } else if (isYesterday) {
                        builder.append(addToday ? context.getString(R.string.yesterday) : "");
                        builder.append(addToday ? " " : "");
                    } else if (isTomorrow) {
                        builder.append(addToday ? context.getString(R.string.tomorrow) : "");
                        builder.append(addToday ? " " : "");
                    } else {
                        builder.append(dayShortMonthFormat.format(targetDate)).append(" ");
                    }
                    builder.append(timeFormat.format(targetDate));
                    break;

                // Style 2 gives the day label or a short day and month, with no time.
                case 2:
                    if (isToday) builder.append(context.getString(R.string.today));
                    else if (isYesterday) builder.append(context.getString(R.string.yesterday));
                    else if (isTomorrow) builder.append(context.getString(R.string.tomorrow));
                    else builder.append(dayShortMonthFormat.format(targetDate));
                    break;


                case 3:


                    // Bands: under 10 s a fixed phrase, under 60 s the seconds, under 3570 s the
                    // minutes, under 21600 s (6 hours) the hours, and beyond that a day label or
                    // date with the time.
                    if (timeSinceSeconds >= 0 && timeSinceSeconds < 10) {
                        builder.append(context.getString(R.string.fewmomentsAgo));
                    } else if (timeSinceSeconds >= 0 && timeSinceSeconds < 60) {
                        builder.append(context.getString(R.string.seconds_ago).replace("{seconds}", String.valueOf(timeSinceSeconds)));
                    } else if (timeSinceSeconds >= 0 && timeSinceSeconds < 3570) {
                        // 125 s gives minutes 2 and 3500 s gives 58. Values from 3570 to 3599 fall
                        // into the hour band, where 3570/3600 is 0 and the one-hour phrase is
                        // used.
                        int minutes = (int) Math.floor(timeSinceSeconds / 60);
                        if (minutes == 1) builder.append(context.getString(R.string.minute_ago));
                        else builder.append(context.getString(R.string.minutes_ago).replace("{minutes}", String.valueOf(minutes)));
                    } else if (timeSinceSeconds >= 0 && timeSinceSeconds < 21600) {
                        // 7300 s gives hours 2, and the hours phrase with {hours} replaced by 2.
                        int hours = (int) Math.floor(timeSinceSeconds / 3600);
                        if (hours <= 1) builder.append(context.getString(R.string.hour_ago));
                        else builder.append(context.getString(R.string.hours_ago).replace("{hours}", String.valueOf(hours)));
                    } else {

                        // The time is built by hand with zero padding, so hour 9 and minute 5 give
                        // 09:05, matching HH:mm.
                        int hour = targetCalendar.get(Calendar.HOUR_OF_DAY);
                        int minute = targetCalendar.get(Calendar.MINUTE);

                        // A target more than 31536000 s (365 days) in the past gets the year
                        // through dateMediumFormat; other dates get only the day and short month.
                        if (isToday) builder.append(todayLabel);
                        else if (isYesterday) builder.append(yesterdayLabel);
                        else if (isTomorrow) builder.append(tomorrowLabel);
                        else if (timeSinceSeconds > 31536000) builder.append(dateMediumFormat.format(targetDate));
                        else builder.append(dayShortMonthFormat.format(targetDate));

                        builder.append(" ").append((hour < 10) ? "0" : "").append(hour).append(":").append((minute < 10) ? "0" : "").append(minute);

                    }
                    break;

                case 4:
                    builder.append(dayMonthFormat.format(targetDate));
                    break;

                case 5:
                    // This style returns at once and bypasses the builder.
                    return timeFormat.format(targetDate);

                case 6:
                    builder.append(dateMediumFormat.format(targetDate)).append(" ").append(timeFormat.format(targetDate));
                    break;

                case 7:
                    // Style 7 keeps a trailing space after the date.
                    builder.append(dateMediumFormat.format(targetDate)).append(" ");
                    break;

                case 8:
                    builder.append(dateDotsFormat.format(targetDate));
                    break;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }
}

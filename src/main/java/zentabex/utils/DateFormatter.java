/*
 * Formats a time given in seconds since the epoch in one of three short default-locale styles:
 * type 0 is the date, 1 the date and time, and 2 the time.
 */
package zentabex.utils;

import java.text.DateFormat;
import java.util.Date;

public class DateFormatter {

    private static DateFormat[] formats= new DateFormat[]{
            DateFormat.getDateInstance(DateFormat.SHORT),
            DateFormat.getDateTimeInstance(DateFormat.SHORT,DateFormat.SHORT),
            DateFormat.getTimeInstance(DateFormat.SHORT),

    };

    public static String formatDate(long timeInSeconds,int type){
        return formats[type].format(new Date(timeInSeconds*1000));
    }



}

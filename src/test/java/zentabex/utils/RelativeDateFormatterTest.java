package zentabex.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.Calendar;
import java.util.TimeZone;

import lv.zentabex.bildes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The day labels that the cards' dates (type 3) rest on. */
@RunWith(RobolectricTestRunner.class)
public class RelativeDateFormatterTest {

    @Test
    public void anEarlyHourOfTodayIsTodayInTheAfternoonToo() {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // A zone where it is now about two in the afternoon.
        int offset = Math.floorMod(14 - (int) (now / 3600000 % 24) + 12, 24) - 12;
        TimeZone zone = TimeZone.getTimeZone(String.format("GMT%+03d:00", offset));
        TimeZone before = RelativeDateFormatter.nowCalendar.getTimeZone();
        RelativeDateFormatter.nowCalendar.setTimeZone(zone);
        RelativeDateFormatter.targetCalendar.setTimeZone(zone);
        try {
            Calendar early = Calendar.getInstance(zone);
            early.setTimeInMillis(now);
            early.set(Calendar.HOUR_OF_DAY, 0);
            early.set(Calendar.MINUTE, 30);
            assertEquals(context.getString(R.string.today) + " 00:30",
                    RelativeDateFormatter.formatRelativeTime(early.getTimeInMillis() / 1000, true, context, 3));
        } finally {
            RelativeDateFormatter.nowCalendar.setTimeZone(before);
            RelativeDateFormatter.targetCalendar.setTimeZone(before);
        }
    }
}

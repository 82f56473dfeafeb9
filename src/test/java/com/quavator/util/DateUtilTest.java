/*
 * Checks DateUtil's day words for order times relative to now, and its parsing and formatting
 * helpers. dayAt builds 10:30 on a day offset from today in the default time zone, so the expected
 * texts hold whatever day the test runs.
 */
package com.quavator.util;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    @Test
    public void orderDateWordsAndParsing() {
        assertEquals("今天 10:30", DateUtil.getOrderDateString(dayAt(0)));
        assertEquals("明天 10:30", DateUtil.getOrderDateString(dayAt(1)));
        assertEquals("后天 10:30", DateUtil.getOrderDateString(dayAt(2)));
        // Yesterday gets no word; it falls back to the month-day form.
        assertEquals(new SimpleDateFormat("MM月dd日 HH:mm").format(dayAt(-1)), DateUtil.getOrderDateString(dayAt(-1)));
        // 400 days ahead crosses at least one year boundary and gets the form with the year.
        assertEquals(new SimpleDateFormat("yy.MM.dd HH:mm").format(dayAt(400)), DateUtil.getOrderDateString(dayAt(400)));

        Calendar cal = DateUtil.getCalendar("2024-05-06 07:08:09"); // minute pattern first: seconds dropped
        assertEquals("2024-05-06 07:08:00", DateUtil.formatDate(cal.getTime(), DateUtil.DATETIME_PATTERN));
        assertEquals("2024-05-06 07:08:09", DateUtil.formatDate(
                DateUtil.getDate("2024-05-06 07:08:09", DateUtil.DATETIME_PATTERN), DateUtil.DATETIME_PATTERN));
        // Text that does not fit the pattern returns null instead of throwing.
        assertNull(DateUtil.getDate("06/05/2024", DateUtil.DATE_PATTERN));
        // A date-only string gives 0 from getTimeMillis.
        assertEquals(0, DateUtil.getTimeMillis("2024-05-06"));
        // 125 minutes splits into 2 hours and 5 minutes.
        assertEquals("2小时5分钟", DateUtil.getHMByMinu(125));
    }

    private static long dayAt(int days) {
        Calendar c = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls over into the next or previous year, so offsets of -1 and
        // 400 stay valid.
        c.add(Calendar.DAY_OF_YEAR, days);
        c.set(Calendar.HOUR_OF_DAY, 10);
        c.set(Calendar.MINUTE, 30);
        return c.getTimeInMillis();
    }
}

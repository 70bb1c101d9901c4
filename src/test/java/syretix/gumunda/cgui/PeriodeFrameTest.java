/*
 * Checks the static factories of PeriodeFrame and DateFrame on an instant late on the last day of
 * a year, so each bound has to roll into the next year. PeriodeFrame bounds are half-open: the
 * start is a midnight and the end is the start of the next period, with getJustBeforeEnd one
 * millisecond earlier. The constructors drop fractional seconds and replace a null bound with
 * MIN_TIMESTAMP or MAX_TIMESTAMP. DateFrame holds a single date cut back the same way.
 */
package syretix.gumunda.cgui;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class PeriodeFrameTest
{
    /**
     * The .123 fraction shows that fractions are dropped, and the afternoon time shows that the
     * factories cut back to midnight.
     */
    static final Timestamp NEW_YEARS_EVE = Timestamp.valueOf("2026-12-31 15:30:45.123");

    static Timestamp ts(String s)
    {
        return Timestamp.valueOf(s);
    }

    @Test
    void periodeFramesAcrossAYearEnd()
    {
        PeriodeFrame day = PeriodeFrame.getDayPeriodeFrame(NEW_YEARS_EVE);
        assertEquals(ts("2026-12-31 00:00:00"), day.getBeginning());
        assertEquals(ts("2027-01-01 00:00:00"), day.getEnd());
        // One millisecond before the exclusive end 2027-01-01 is 23:59:59.999.
        assertEquals(ts("2026-12-31 23:59:59.999"), day.getJustBeforeEnd());

        PeriodeFrame month = PeriodeFrame.getMonthPeriodeFrame(NEW_YEARS_EVE);
        assertEquals(ts("2026-12-01 00:00:00"), month.getBeginning());
        assertEquals(ts("2027-01-01 00:00:00"), month.getEnd());

        PeriodeFrame year = PeriodeFrame.getYearPeriodeFrame(NEW_YEARS_EVE);
        assertEquals(ts("2026-01-01 00:00:00"), year.getBeginning());
        assertEquals(ts("2027-01-01 00:00:00"), year.getEnd());

        // The week starts on a Sunday at midnight, within the same week as the locale counts it.
        PeriodeFrame week = PeriodeFrame.getWeekPeriodeFrame(NEW_YEARS_EVE);
        Calendar begin = new GregorianCalendar();
        begin.setTime(week.getBeginning());
        assertEquals(Calendar.SUNDAY, begin.get(Calendar.DAY_OF_WEEK));
        assertEquals(0, begin.get(Calendar.HOUR_OF_DAY));
        // The instant must fall less than seven days after the week's start.
        assertTrue(Math.abs(NEW_YEARS_EVE.getTime() - week.getBeginning().getTime()) < 7L * 24 * 3600 * 1000);
        begin.add(Calendar.DATE, 7);
        assertEquals(begin.getTime().getTime(), week.getEnd().getTime());

        // 2027 is not a leap year, so the day after 28 February is 1 March.
        assertEquals(ts("2027-03-01 00:00:00"), PeriodeFrame.getNextDay(ts("2027-02-28 23:59:00")));
    }

    @Test
    void boundsDropNanosAndOpenEndsUseTheLimits()
    {
        Timestamp begin = ts("2026-05-04 10:15:30.250");
        PeriodeFrame frame = new PeriodeFrame(begin, null);
        assertEquals(ts("2026-05-04 10:15:30"), frame.getBeginning());
        // The argument keeps its 250 ms fraction, so only the stored copy is truncated.
        assertEquals(250000000, begin.getNanos());
        assertSame(PeriodeFrame.MAX_TIMESTAMP, frame.getEnd());
        // The open end is a Timestamp beyond the present.
        assertTrue(frame.getEnd().after(new Timestamp(System.currentTimeMillis())));
        assertSame(PeriodeFrame.MIN_TIMESTAMP, new PeriodeFrame(null, begin).getBeginning());
    }

    @Test
    void dateFramesAcrossAYearEnd()
    {
        assertEquals(ts("2026-12-31 00:00:00"), DateFrame.getDayPeriodeFrame(NEW_YEARS_EVE).getDate());
        assertEquals(ts("2026-12-01 00:00:00"), DateFrame.getMonthPeriodeFrame(NEW_YEARS_EVE).getDate());
        assertEquals(ts("2026-01-01 00:00:00"), DateFrame.getYearPeriodeFrame(NEW_YEARS_EVE).getDate());
        Calendar week = new GregorianCalendar();
        week.setTime(DateFrame.getWeekPeriodeFrame(NEW_YEARS_EVE).getDate());
        assertEquals(Calendar.SUNDAY, week.get(Calendar.DAY_OF_WEEK));
        assertEquals(ts("2027-01-01 00:00:00"), DateFrame.getNextDay(NEW_YEARS_EVE));
        // The constructor keeps the time of day and drops only the .123.
        assertEquals(ts("2026-12-31 15:30:45"), new DateFrame(NEW_YEARS_EVE).getDate());
        assertSame(DateFrame.MIN_TIMESTAMP, new DateFrame(null).getDate());
    }
}

/*
 * Works out the start of a period (day, Sunday-based week, month, year, or the next day) for a
 * timestamp, using one static GregorianCalendar that each method resets and reads inside a
 * synchronized block on it. Because that calendar is shared mutable state, its set calls and the
 * final getTime must stay inside the lock. Results are wrapped in a DateFrame, which holds a copy
 * of the timestamp with fractional seconds cleared, or MIN_TIMESTAMP when given null.
 */
package syretix.gumunda.cgui;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateFrame {

    public static final java.sql.Timestamp MIN_TIMESTAMP;
    
    private static Calendar m_calendar = new GregorianCalendar();
    static {
	m_calendar.setLenient(true);
	// Local midnight in the default time zone.
	m_calendar.set(1901, Calendar.JANUARY, 1, 0, 0, 0); // January 1, 1901
	// The year-to-second set call leaves the milliseconds from the calendar's creation time, so
	// they are cleared separately.
	m_calendar.set(Calendar.MILLISECOND, 0);
	MIN_TIMESTAMP = new java.sql.Timestamp(m_calendar.getTime().getTime());
    }

    protected Timestamp m_timestampDate;


    /**
     * Constructors
     */
    public DateFrame(Timestamp timestampDate) {
        if (timestampDate == null) {
            m_timestampDate = MIN_TIMESTAMP;
        } else {
            m_timestampDate = (Timestamp) timestampDate.clone();
            m_timestampDate.setNanos(0);
        }
    }
 
    public DateFrame() {
        m_timestampDate = MIN_TIMESTAMP;
    }

    /**
     * Returns the held instance, not a copy; for frames built from null or with no argument this
     * is the shared MIN_TIMESTAMP.
     */
    public Timestamp getDate() {
        return m_timestampDate;
    }
    
    public static DateFrame getDayPeriodeFrame(Timestamp timestamp) {
        Timestamp timestampBeginning;
        synchronized(m_calendar) {  // Critical section of access
            m_calendar.setTime(timestamp);
            m_calendar.set(Calendar.HOUR_OF_DAY, 0);
            m_calendar.set(Calendar.MINUTE, 0);
            m_calendar.set(Calendar.SECOND, 0);
            m_calendar.set(Calendar.MILLISECOND, 0);
            timestampBeginning = new Timestamp(m_calendar.getTime().getTime());
        }
        return new DateFrame(timestampBeginning);
    }

    public static DateFrame getWeekPeriodeFrame(Timestamp timestamp) {
        Timestamp timestampBeginning;
        synchronized(m_calendar) {  // Critical section of access
            m_calendar.setTime(timestamp);
            m_calendar.set(Calendar.HOUR_OF_DAY, 0);
            m_calendar.set(Calendar.MINUTE, 0);
            m_calendar.set(Calendar.SECOND, 0);
            m_calendar.set(Calendar.MILLISECOND, 0);
            // Moves to the Sunday on or before the input day: weeks are counted from Sunday
            // whatever the default locale.
            m_calendar.setFirstDayOfWeek(Calendar.SUNDAY);
            // Example: a Wednesday input moves back three days to the preceding Sunday, possibly
            // into the previous month, while a Sunday input stays put.
            m_calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            timestampBeginning = new Timestamp(m_calendar.getTime().getTime());
        }
        return new DateFrame(timestampBeginning);
    }

    public static DateFrame getMonthPeriodeFrame(Timestamp timestamp) {
        Timestamp timestampBeginning;
        synchronized(m_calendar) {  // Critical section of access
            m_calendar.setTime(timestamp);
            m_calendar.set(Calendar.HOUR_OF_DAY, 0);
            m_calendar.set(Calendar.MINUTE, 0);
            m_calendar.set(Calendar.SECOND, 0);
            m_calendar.set(Calendar.MILLISECOND, 0);
            // Only the day field changes, so any day of a month maps to that month's first day at
            // midnight.
            m_calendar.set(Calendar.DAY_OF_MONTH, 1);
            timestampBeginning = new Timestamp(m_calendar.getTime().getTime());
        }
        return new DateFrame(timestampBeginning);
        
    }

    public static DateFrame getYearPeriodeFrame(Timestamp timestamp) {
        Timestamp timestampBeginning;
        synchronized(m_calendar) {  // Critical section of access
            m_calendar.setTime(timestamp);
            m_calendar.set(Calendar.HOUR_OF_DAY, 0);
            m_calendar.set(Calendar.MINUTE, 0);
            m_calendar.set(Calendar.SECOND, 0);
            m_calendar.set(Calendar.MILLISECOND, 0);
            m_calendar.set(Calendar.DAY_OF_YEAR, 1);
            timestampBeginning = new Timestamp(m_calendar.getTime().getTime());
        }
        return new DateFrame(timestampBeginning);
        
    }

    /**
     * Utility Method
     *
     * @return Timestamp - the first date of next day
     */
    public static Timestamp getNextDay(java.util.Date date) {
        synchronized(m_calendar) {  // Critical section of access
            m_calendar.setTime(date);
            m_calendar.set(Calendar.HOUR_OF_DAY, 0);
            m_calendar.set(Calendar.MINUTE, 0);
            m_calendar.set(Calendar.SECOND, 0);
            m_calendar.set(Calendar.MILLISECOND, 0);
            // add rolls over into the next month or year, so the last day of a month yields the
            // first day of the next one at midnight.
            m_calendar.add(Calendar.DAY_OF_MONTH, 1);
            return new Timestamp(m_calendar.getTime().getTime());
        }
    }
    
    
    
}

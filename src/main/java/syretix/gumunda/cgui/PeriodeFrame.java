/*
 * Represents a time frame that starts at an inclusive timestamp and ends at an exclusive one,
 * where a missing bound becomes the fixed minimum or maximum timestamp. Static helpers build the
 * frame of the day, Sunday-based week, month or year that contains a given time, and the midnight
 * after a given time. All calendar work goes through one shared static GregorianCalendar in the
 * default time zone. Each method that mutates it locks on it before setting fields and reading the
 * result.
 */
package syretix.gumunda.cgui;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

// --------------------------------------
// class PeriodeFrame
// --------------------------------------

public class PeriodeFrame {

  protected Timestamp m_timestampBeginning;	// Saat draw dimulai(inklusif)
  protected Timestamp m_timestampEnd;		// Saat draw berakhir(eksklusif)

  public static final Timestamp MIN_TIMESTAMP;
  public static final Timestamp MAX_TIMESTAMP;

  /**
   * Shared by every helper and touched after class loading only inside synchronized(m_calendar).
   * The helpers leave their fields on it, so two threads would otherwise mix values.
   */
  static private Calendar m_calendar = new GregorianCalendar();

  static {
    m_calendar.setLenient(true);
    m_calendar.set(1970,Calendar.JANUARY,1,0,0,0);
    // The six-argument set keeps the milliseconds the new calendar took from the current time, so
    // they are cleared here to make the minimum fall exactly on local midnight.
    m_calendar.set(Calendar.MILLISECOND, 0);

    MIN_TIMESTAMP = new Timestamp(m_calendar.getTime().getTime());

    // The last second of 9999, so an open-ended frame also covers every time after the class
    // loads.
    m_calendar.set(9999,Calendar.DECEMBER,31,23,59,59);
    MAX_TIMESTAMP  = new Timestamp(m_calendar.getTime().getTime());

  }
		
  /**
   * Either bound may be null to leave that side open. Given bounds are cloned so later changes by
   * the caller do not move the frame. setNanos(0) drops the fractional second, so 10:15:30.750 is
   * stored as 10:15:30.
   */
  public  PeriodeFrame(Timestamp time1, Timestamp time2) {
    if (time1 == null)
      m_timestampBeginning = MIN_TIMESTAMP;
    else {
      m_timestampBeginning = (Timestamp)time1.clone();
      m_timestampBeginning.setNanos(0);
    }
    if (time2 == null)
      m_timestampEnd = MAX_TIMESTAMP;
    else {
      m_timestampEnd = (Timestamp)time2.clone();
      m_timestampEnd.setNanos(0);
    }
  }

  public PeriodeFrame() {
    m_timestampBeginning = MIN_TIMESTAMP;
    m_timestampEnd   = MAX_TIMESTAMP;
  }

  public Timestamp getBeginning() {
    return m_timestampBeginning;
  }

  public Timestamp getEnd() {
    return m_timestampEnd;
  }

  /**
   * Returns the last millisecond inside the frame, since the end is exclusive; for a day frame
   * ending at the next midnight this gives 23:59:59.999 of the day itself.
   */
  public Timestamp getJustBeforeEnd() {
    synchronized(m_calendar) {
      m_calendar.setTime(m_timestampEnd);
      m_calendar.add(Calendar.MILLISECOND, -1);
      return (new Timestamp(m_calendar.getTime().getTime()));
    }
  }

  /**
   * Clears the time of day to get local midnight, then adds one day. Because add rolls the month
   * and year over, a frame on the last day of a month ends at the first of the next.
   */
  public static PeriodeFrame getDayPeriodeFrame(Timestamp time) {
    Timestamp tsBeginning;
    Timestamp tsEnd;
    synchronized(m_calendar) {
      m_calendar.setTime(time);
      m_calendar.set(Calendar.HOUR_OF_DAY, 0);
      m_calendar.set(Calendar.MINUTE, 0);
      m_calendar.set(Calendar.SECOND, 0);
      m_calendar.set(Calendar.MILLISECOND, 0);
      tsBeginning = new Timestamp(m_calendar.getTime().getTime());
      m_calendar.add(Calendar.DATE, 1);
      tsEnd = new Timestamp(m_calendar.getTime().getTime());
    }
    return new PeriodeFrame(tsBeginning, tsEnd);
  }

  public static PeriodeFrame getWeekPeriodeFrame(Timestamp time) {
    Timestamp tsBeginning;
    Timestamp tsEnd;
    synchronized(m_calendar) {
      m_calendar.setTime(time);
      m_calendar.set(Calendar.HOUR_OF_DAY, 0);
      m_calendar.set(Calendar.MINUTE, 0);
      m_calendar.set(Calendar.SECOND, 0);
      m_calendar.set(Calendar.MILLISECOND, 0);
      // Weeks are counted from Sunday whatever the locale, so the Sunday picked is the one on or
      // before the given day.
      m_calendar.setFirstDayOfWeek(Calendar.SUNDAY);
      m_calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
      tsBeginning = new Timestamp(m_calendar.getTime().getTime());
      // The end is seven days after that Sunday midnight, which is the next Sunday midnight.
      m_calendar.add(Calendar.DATE, 7);
      tsEnd = new Timestamp(m_calendar.getTime().getTime());
    }
    return new PeriodeFrame(tsBeginning, tsEnd);
  }

  /**
   * Starts at midnight on the first of the month and ends one month later; adding to December
   * rolls into January of the next year.
   */
  public static PeriodeFrame getMonthPeriodeFrame(Timestamp time) {
    Timestamp tsBeginning;
    Timestamp tsEnd;
    synchronized(m_calendar) {
      m_calendar.setTime(time);
      m_calendar.set(Calendar.HOUR_OF_DAY, 0);
      m_calendar.set(Calendar.MINUTE, 0);
      m_calendar.set(Calendar.SECOND, 0);
      m_calendar.set(Calendar.MILLISECOND, 0);
      m_calendar.set(Calendar.DAY_OF_MONTH, 1);
      tsBeginning = new Timestamp(m_calendar.getTime().getTime());
      m_calendar.add(Calendar.MONTH, 1);
      tsEnd = new Timestamp(m_calendar.getTime().getTime());
    }
    return new PeriodeFrame(tsBeginning, tsEnd);
  }

  /**
   * Starts at midnight on the first day of the year and ends at the same point of the following
   * year.
   */
  public static PeriodeFrame getYearPeriodeFrame(Timestamp time) {
    Timestamp tsBeginning;
    Timestamp tsEnd;
    synchronized(m_calendar) {
      m_calendar.setTime(time);
      m_calendar.set(Calendar.HOUR_OF_DAY, 0);
      m_calendar.set(Calendar.MINUTE, 0);
      m_calendar.set(Calendar.SECOND, 0);
      m_calendar.set(Calendar.MILLISECOND, 0);
      m_calendar.set(Calendar.DAY_OF_YEAR, 1);
      tsBeginning = new Timestamp(m_calendar.getTime().getTime());
      m_calendar.add(Calendar.YEAR, 1);
      tsEnd = new Timestamp(m_calendar.getTime().getTime());
    }
    return new PeriodeFrame(tsBeginning, tsEnd);
  }

  /**
   * Returns local midnight at the start of the following day, whether the given time is at the
   * start of its day or just before its end.
   */
  public static Timestamp getNextDay(Date time) {
    synchronized(m_calendar) {
      m_calendar.setTime(time);
      m_calendar.set(Calendar.HOUR_OF_DAY, 0);
      m_calendar.set(Calendar.MINUTE, 0);
      m_calendar.set(Calendar.SECOND, 0);
      m_calendar.set(Calendar.MILLISECOND, 0);
      m_calendar.add(Calendar.DATE, 1);
      return (new Timestamp(m_calendar.getTime().getTime()));
    }
  }

}

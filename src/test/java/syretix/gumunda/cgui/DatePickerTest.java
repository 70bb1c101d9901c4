/*
 * Tests the calendar widgets by painting the day grid, so that each CalendarDate gets its
 * on-screen position, and then dispatching mouse releases at those positions. DatePickerDlg is
 * modal, so its driving code is registered with Gui.when before setVisible blocks. That code runs
 * once the grid has a width, and Gui.check is called afterwards. CalendarView is also checked
 * directly: month and year changes, leap-year February, and a year text that is not a number.
 */
package syretix.gumunda.cgui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

import syretix.gumunda.Gui;

class DatePickerTest
{
    /**
     * Searches the shown days linearly and gives null when the month lacks that day, as with day
     * 30 in February.
     */
    static CalendarDate day(CalendarView view, int day)
    {
        for (Object o : view.v_date)
            if (((CalendarDate) o).getDay() == day)
                return (CalendarDate) o;
        return null;
    }

    /** Paints the grid so each day knows its position, then releases the mouse on that day. */
    static void click(CalendarEditor editor, int dayOfMonth)
    {
        // Painting the whole panel at once sets the day positions before the click is aimed at
        // them.
        editor.pd.paintImmediately(0, 0, editor.pd.getWidth(), editor.pd.getHeight());
        CalendarDate cd = day(editor, dayOfMonth);
        // The +5 offset puts the release inside the day's cell rather than on its corner.
        editor.pd.dispatchEvent(new MouseEvent(editor.pd, MouseEvent.MOUSE_RELEASED, 0, 0,
            cd.getPosX() + 5, cd.getPosY() + 5, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    void dayPickedInAnotherMonthIsReturnedAndOkWithoutDayAsksForOne() throws Exception
    {
        JFrame frame = new JFrame();
        frame.setBounds(100, 50, 800, 600);
        DatePickerDlg[] dlg = new DatePickerDlg[1];
        try (Gui.OptionPanes panes = new Gui.OptionPanes()) {
            Gui.edt(() -> dlg[0] = new DatePickerDlg(frame));
            // A zero width means the grid is not laid out yet, so its day positions would be
            // meaningless.
            Gui.when(DatePickerDlg.class, d -> d.m_calendar.pd.getWidth() > 0, d -> {
                // Pressing OK before any day is picked leaves the dialog open and shows "Please
                // select date", which is asserted after it closes.
                d.m_ok.doClick();
                assertTrue(d.isShowing());

                CalendarEditor editor = d.m_calendar;
                // Up moves one year ahead and index 1 selects February, which is why the expected
                // pick is 15 February next year.
                editor.m_buttonUp.doClick();
                editor.m_combo.setSelectedIndex(1);
                // Lays the dialog out again after the month change, so the click paints and hits
                // the new grid.
                d.validate();
                click(editor, 15);
                // Only the released day is marked as clicked; its neighbour stays unmarked.
                assertEquals(CalendarDate.CLICK_YES, day(editor, 15).getClick());
                assertEquals(CalendarDate.CLICK_NO, day(editor, 14).getClick());
                d.m_ok.doClick();
            });
            Gui.edt(() -> dlg[0].setVisible(true));
            Gui.check();
            assertEquals(List.of("Please select date"), panes.messages);
        }
        // The year comes from the clock because the picker opens on the current year and the up
        // button added one.
        int nextYear = new GregorianCalendar().get(Calendar.YEAR) + 1;
        assertEquals(new GregorianCalendar(nextYear, Calendar.FEBRUARY, 15).getTime(), dlg[0].getPickedDate());

        Gui.edt(() -> dlg[0] = new DatePickerDlg(frame));
        Gui.when(DatePickerDlg.class, d -> d.m_calendar.pd.getWidth() > 0, d -> {
            // Clicking day 3 and then cancelling still gives null, so a click alone does not set
            // the picked date.
            click(d.m_calendar, 3);
            d.m_cancel.doClick();
        });
        Gui.edt(() -> dlg[0].setVisible(true));
        Gui.check();
        assertNull(dlg[0].getPickedDate());
        frame.dispose();
    }

    @Test
    void calendarShowsTheChosenMonthAndYear() throws Exception
    {
        Gui.edt(() -> {
            CalendarView view = new CalendarView();
            view.m_textfield.setText("2024");
            view.m_textfield.postActionEvent();
            view.m_combo.setSelectedIndex(1);
            assertEquals(2024, view.m_year);
            assertEquals(2, view.m_month);
            // 2024 is a leap year, so February has 29 entries. After moving down to 2023 there are
            // 28.
            assertEquals(29, view.v_date.size());
            CalendarDate first = (CalendarDate) view.v_date.firstElement();
            assertEquals(new GregorianCalendar(2024, Calendar.FEBRUARY, 1).getTime(), first.getDate());
            assertEquals(CalendarDate.CLEAR, first.getOnOff());
            // 1 February 2024 is a Thursday: column 4 with Sunday as 0.
            assertEquals(4, view.pd.m_day);
            // The panel stores February as month 2.
            assertEquals(2, view.pd.m_month);

            view.m_buttonDown.doClick();
            assertEquals("2023", view.m_textfield.getText());
            assertEquals(28, view.v_date.size());

            // Enter on a year that is not a number keeps the year shown.
            view.m_textfield.setText("20x3");
            view.m_textfield.postActionEvent();
            assertEquals(2023, view.m_year);
            assertEquals("2023", view.m_textfield.getText());
        });
    }

    @Test
    void clicksCountOnlyOnADayWhileTheYearFieldHoldsANumber() throws Exception
    {
        JFrame frame = new JFrame();
        Gui.edt(() -> {
            CalendarEditor editor = new CalendarEditor();
            frame.add(editor);
            frame.setSize(350, 300);
            frame.setVisible(true);
            frame.validate();

            // While the year field holds text that is not a number, a click on day 10 selects
            // nothing.
            editor.m_textfield.setText("tahun");
            click(editor, 10);
            assertNull(editor.m_dateSelected);

            // Restoring the numeric year text lets the same click select that day.
            editor.m_textfield.setText(editor.InttoStr(editor.m_year));
            click(editor, 10);
            Date picked = editor.getDate();
            assertEquals(day(editor, 10).getDate(), picked);

            // A release outside every day keeps the selection.
            editor.pd.dispatchEvent(new MouseEvent(editor.pd, MouseEvent.MOUSE_RELEASED, 0, 0,
                1, 1, 1, false, MouseEvent.BUTTON1));
            assertSame(picked, editor.getDate());
            assertEquals(CalendarDate.CLICK_YES, day(editor, 10).getClick());
        });
        frame.dispose();
    }
}

/*
 * Drives both date dialogs on the event thread through Gui.edt, against a fixed instant and a
 * dd/MM/yyyy format, so every expected frame can be written as a literal. Frames are half-open: a
 * day runs from its midnight to the next midnight. Option pane texts are collected by
 * Gui.OptionPanes rather than shown. The tests check the responses for OK and cancel, the error
 * for text that does not parse, and how each preset fills, locks and sets the period.
 */
package syretix.gumunda.cgui;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

import syretix.gumunda.Gui;

/**
 * SetDateDialog and SetPeriodeDialog, driven through their buttons and preset list.
 */
class DateDialogsTest
{
    /**
     * The time of day 10:20:30 shows that every frame is cut back to midnight.
     */
    static final Timestamp NOW = Timestamp.valueOf("2026-12-16 10:20:30");
    static final SimpleDateFormat FORMAT = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Both bounds are compared as Timestamps parsed from the yyyy-mm-dd hh:mm:ss form.
     */
    static void assertFrame(String begin, String end, PeriodeFrame frame)
    {
        assertEquals(Timestamp.valueOf(begin), frame.getBeginning());
        assertEquals(Timestamp.valueOf(end), frame.getEnd());
    }

    @Test
    void setDateGivesTheTypedDayAndCancelSaysSo() throws Exception
    {
        Gui.edt(() -> {
            SetDateDialog dlg = new SetDateDialog(new JFrame(), null, NOW, FORMAT);
            // The date field opens on the given instant, written in the given format.
            assertEquals("16/12/2026", dlg.m_dateText.getText());
            dlg.m_dateText.setText("01/02/2027");
            dlg.m_okBt.doClick();
            assertEquals(JOptionPane.OK_OPTION, dlg.getResponse());
            // Read as dd/MM/yyyy, 01/02/2027 is 1 February, so the frame ends at the exclusive
            // bound 2 February.
            assertFrame("2027-02-01 00:00:00", "2027-02-02 00:00:00", dlg.getTimeFrame());

            dlg = new SetDateDialog(new JFrame(), "Tanggal", NOW, FORMAT);
            dlg.m_cancelBt.doClick();
            assertEquals(JOptionPane.CANCEL_OPTION, dlg.getResponse());
        });
    }

    @Test
    void okOnADateThatDoesNotParseShowsTheFormatAndStaysOpen() throws Exception
    {
        // The one-element arrays carry the dialogs out of the lambda, because a lambda may only
        // capture effectively final locals.
        SetDateDialog[] date = new SetDateDialog[1];
        SetPeriodeDialog[] periode = new SetPeriodeDialog[1];
        try (Gui.OptionPanes panes = new Gui.OptionPanes()) {
            Gui.edt(() -> {
                date[0] = new SetDateDialog(new JFrame(), null, NOW, FORMAT);
                date[0].m_dateText.setText("besok");
                date[0].m_okBt.doClick();

                periode[0] = new SetPeriodeDialog(new JFrame(), null, NOW, FORMAT);
                // Choosing the custom preset unlocks the fields. The text 31-12 then fails the
                // dd/MM/yyyy format.
                periode[0].m_cbPreset.setSelectedItem(SetPeriodeDialog.PRESET_CUSTOM);
                periode[0].m_tEndTime.setText("31-12");
                periode[0].m_ok.doClick();
            });
            // Both messages show the expected format by writing the dialog's own instant in it.
            assertEquals(List.of("Tanggal harus diisi dengan format 16/12/2026",
                                 "Tanggal harus diisi dengan format 16/12/2026"), panes.messages);
        }
        assertNotEquals(JOptionPane.OK_OPTION, date[0].getResponse());
        assertNotEquals(JOptionPane.OK_OPTION, periode[0].getResponse());
        // Until corrected, the frames fall back: the given day, and Semua.
        assertFrame("2026-12-16 00:00:00", "2026-12-17 00:00:00", date[0].getTimeFrame());
        assertSame(periode[0].m_periodeFrameDefault, periode[0].getTimeFrame());
    }

    @Test
    void presetsFillAndLockTheFieldsAndSpesifikTakesTypedDates() throws Exception
    {
        Gui.edt(() -> {
            SetPeriodeDialog dlg = new SetPeriodeDialog(new JFrame(), null, NOW, FORMAT);
            // A new period dialog starts on the all preset, with the date fields locked.
            assertSame(SetPeriodeDialog.PRESET_ALL, dlg.getPeriodeFrame());
            assertFalse(dlg.m_tBeginningTime.isEnabled());

            dlg.m_cbPreset.setSelectedItem(SetPeriodeDialog.PRESET_TODAY);
            // The end field shows the last day that is included, 16/12/2026, not the exclusive
            // bound 17 December.
            assertFrame("2026-12-16 00:00:00", "2026-12-17 00:00:00", dlg.getTimeFrame());
            assertEquals("16/12/2026", dlg.m_tEndTime.getText());
            dlg.m_cbPreset.setSelectedItem(SetPeriodeDialog.PRESET_THISMONTH);
            assertFrame("2026-12-01 00:00:00", "2027-01-01 00:00:00", dlg.getTimeFrame());
            assertEquals("01/12/2026", dlg.m_tBeginningTime.getText());
            // For this month, the frame ends at 2027-01-01 while the end field shows the day
            // before, 31/12/2026.
            assertEquals("31/12/2026", dlg.m_tEndTime.getText());
            dlg.m_cbPreset.setSelectedItem(SetPeriodeDialog.PRESET_THISYEAR);
            assertFrame("2026-01-01 00:00:00", "2027-01-01 00:00:00", dlg.getTimeFrame());
            dlg.m_cbPreset.setSelectedItem(SetPeriodeDialog.PRESET_THISWEEK);
            // This week is checked by identity against the dialog's prebuilt frame, because its
            // bounds depend on how the locale counts weeks.
            assertSame(dlg.m_periodeFrameThisWeek, dlg.getTimeFrame());
            assertFalse(dlg.m_tEndTime.isEnabled());

            dlg.m_cbPreset.setSelectedItem(SetPeriodeDialog.PRESET_CUSTOM);
            assertTrue(dlg.m_tBeginningTime.isEnabled() && dlg.m_tEndTime.isEnabled());
            dlg.m_tBeginningTime.setText("01/01/2027");
            dlg.m_tEndTime.setText("31/01/2027");
            dlg.m_ok.doClick();
            assertEquals(JOptionPane.OK_OPTION, dlg.getResponse());
            // The typed end date 31/01/2027 becomes the exclusive bound 2027-02-01, so the last
            // typed day is included.
            assertFrame("2027-01-01 00:00:00", "2027-02-01 00:00:00", dlg.getTimeFrame());

            dlg = new SetPeriodeDialog(new JFrame(), null, NOW, FORMAT);
            dlg.m_cancel.doClick();
            assertEquals(JOptionPane.CANCEL_OPTION, dlg.getResponse());
        });
    }
}

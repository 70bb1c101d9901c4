/*
 * Runs every case against both font choosers, which CHOOSERS lists as constructor references
 * taking an owner dialog and a starting font. The chooser is modal, so choose queues the driving
 * code with Gui.when before calling setVisible. That code runs only after the windowOpened
 * listener has fired, and the font is read once setVisible returns. Families come from the
 * installed fonts, so the expectations hold on any machine with at least two families.
 */
package syretix.gumunda.cgui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;

import org.junit.jupiter.api.Test;

import syretix.gumunda.Gui;

/**
 * Both font choosers: this package's, opened by PrintingDialog, and the print package's, opened
 * by GumundaPrintingDialog. Each case runs through both.
 */
class FontSelectionDialogTest
{
    /**
     * Cases use index 0 and index 1, so at least two installed families are needed.
     */
    static final String[] FAMILIES = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();

    static final List<BiFunction<JDialog, Font, JDialog>> CHOOSERS = List.of(
        FontSelectionDialog::new, syretix.gumunda.print.FontSelectionDialog::new);

    static Font selected(JDialog dlg)
    {
        // The two chooser classes share no shown type beyond JDialog, so the font is fetched
        // through an instanceof check.
        return dlg instanceof FontSelectionDialog ? ((FontSelectionDialog) dlg).getSelectedFont()
            : ((syretix.gumunda.print.FontSelectionDialog) dlg).getSelectedFont();
    }

    /** The family, size and style lists, in that order. */
    static List<JComboBox> combos(JDialog dlg)
    {
        return Gui.all(JComboBox.class, dlg.getContentPane());
    }

    static void press(JDialog dlg, String text)
    {
        // Clicks every button whose text matches exactly.
        for (JButton b : Gui.all(JButton.class, dlg.getContentPane()))
            if (b.getText().equals(text))
                b.doClick();
    }

    /** Opens the chooser, runs drive once it has shown its starting font, and returns its font. */
    static Font choose(BiFunction<JDialog, Font, JDialog> chooser, Font start, Consumer<JDialog> drive) throws Exception
    {
        Font[] result = new Font[1];
        boolean[] opened = new boolean[1];
        Gui.edt(() -> {
            JDialog dlg = chooser.apply(new JDialog(), start);
            dlg.addWindowListener(new WindowAdapter() {
                public void windowOpened(WindowEvent e) { opened[0] = true; }
            });
            // The identity check keeps this from firing on the plain JDialog used as the owner.
            // The opened flag makes the code wait until the window has opened.
            Gui.when(JDialog.class, d -> d == dlg && opened[0], drive);
            dlg.setVisible(true);
            // setVisible returns only after the modal dialog closes, so this reads the final
            // choice.
            result[0] = selected(dlg);
        });
        Gui.check();
        return result[0];
    }

    @Test
    void opensOnTheGivenFontAndOkReturnsTheChosenOne() throws Exception
    {
        for (BiFunction<JDialog, Font, JDialog> chooser : CHOOSERS) {
            Font chosen = choose(chooser, new Font(FAMILIES[1], Font.BOLD, 12), d -> {
                List<JComboBox> combos = combos(d);
                assertEquals(FAMILIES[1], combos.get(0).getSelectedItem());
                assertEquals(12, combos.get(1).getSelectedItem());
                // Style index 1 stands for bold here and index 2 gives italic in the result, so
                // the list follows plain, bold, italic.
                assertEquals(1, combos.get(2).getSelectedIndex());
                combos.get(1).setSelectedItem(14);
                combos.get(2).setSelectedIndex(2);
                press(d, "OK");
            });
            assertEquals(new Font(FAMILIES[1], Font.ITALIC, 14), chosen);
        }
    }

    @Test
    void unlistedFontFallsBackToTheFirstEntriesAndCancelOrCloseGiveNull() throws Exception
    {
        for (BiFunction<JDialog, Font, JDialog> chooser : CHOOSERS) {
            Font[] shown = new Font[1];
            // Size 30 is not offered, so the lists fall back to their first entries: the first
            // family, plain and size 7. Batalkan then returns null.
            assertNull(choose(chooser, new Font(FAMILIES[1], Font.PLAIN, 30), d -> {
                shown[0] = selected(d);
                press(d, "Batalkan");
            }));
            assertEquals(new Font(FAMILIES[0], Font.PLAIN, 7), shown[0]);

            // Closing the window gives null, just as Batalkan does.
            assertNull(choose(chooser, new Font(FAMILIES[1], Font.PLAIN, 12),
                d -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING))));
        }
    }

    @Test
    void shownAgainAfterCancelAChangedListBuildsTheFont() throws Exception
    {
        for (BiFunction<JDialog, Font, JDialog> chooser : CHOOSERS) {
            Font[] result = new Font[1];
            boolean[] opened = new boolean[1];
            Gui.edt(() -> {
                JDialog dlg = chooser.apply(new JDialog(), new Font(FAMILIES[1], Font.PLAIN, 12));
                dlg.addWindowListener(new WindowAdapter() {
                    public void windowOpened(WindowEvent e) { opened[0] = true; }
                });
                Gui.when(JDialog.class, d -> d == dlg && opened[0], d -> press(d, "Batalkan"));
                dlg.setVisible(true);
                // The opened flag is already true from the first showing, so this second handler
                // needs only identity to run on the reopened dialog.
                Gui.when(JDialog.class, d -> d == dlg, d -> {
                    combos(d).get(1).setSelectedItem(14);
                    press(d, "OK");
                });
                dlg.setVisible(true);
                result[0] = selected(dlg);
            });
            Gui.check();
            // After a cancel, a later OK still builds a font from the lists: the starting family
            // and style with the new size 14.
            assertEquals(new Font(FAMILIES[1], Font.PLAIN, 14), result[0]);
        }
    }
}

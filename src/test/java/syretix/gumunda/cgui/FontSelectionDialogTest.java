package syretix.gumunda.cgui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowEvent;
import java.util.function.Consumer;

import javax.swing.JDialog;

import org.junit.jupiter.api.Test;

import syretix.gumunda.Gui;

class FontSelectionDialogTest
{
    static final String[] FAMILIES = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();

    /** Opens the chooser as PrintingDialog does and returns what it gives after drive. */
    static Font choose(Font start, Consumer<FontSelectionDialog> drive) throws Exception
    {
        Font[] result = new Font[1];
        Gui.edt(() -> {
            FontSelectionDialog dlg = new FontSelectionDialog(new JDialog(), start);
            Gui.when(FontSelectionDialog.class, d -> d.m_fontMetrics != null, drive);
            dlg.setVisible(true);
            result[0] = dlg.getSelectedFont();
        });
        Gui.check();
        return result[0];
    }

    @Test
    void opensOnTheGivenFontAndOkReturnsTheChosenOne() throws Exception
    {
        Font chosen = choose(new Font(FAMILIES[1], Font.BOLD, 12), d -> {
            assertEquals(FAMILIES[1], d.m_jComboBoxFonts.getSelectedItem());
            assertEquals(12, d.m_jComboBoxSizes.getSelectedItem());
            assertEquals(1, d.m_jComboBoxStyles.getSelectedIndex());
            d.m_jComboBoxSizes.setSelectedItem(14);
            d.m_jComboBoxStyles.setSelectedIndex(2);
            d.m_jButtonOK.doClick();
        });
        assertEquals(new Font(FAMILIES[1], Font.ITALIC, 14), chosen);
    }

    @Test
    void unlistedFontFallsBackToTheFirstEntriesAndCancelOrCloseGiveNull() throws Exception
    {
        Font[] shown = new Font[1];
        assertNull(choose(new Font(FAMILIES[1], Font.PLAIN, 30), d -> {
            shown[0] = d.m_font;
            d.m_jButtonCancel.doClick();
        }));
        assertEquals(new Font(FAMILIES[0], Font.PLAIN, 7), shown[0]);

        assertNull(choose(new Font(FAMILIES[1], Font.PLAIN, 12),
            d -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING))));
    }
}

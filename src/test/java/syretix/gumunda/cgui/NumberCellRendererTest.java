/*
 * Renders values through the number cell renderers into a fresh JTable and compares the label
 * text. Numbers use dot thousands and two comma decimals. A negative number is shown in padded
 * parentheses unless a sign is given, in which case the sign goes before the prefix. Null gives
 * empty text, and values that are not numbers show as their own string.
 */
package syretix.gumunda.cgui;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import org.junit.jupiter.api.Test;

class NumberCellRendererTest
{
    static String text(TableCellRenderer renderer, Object value)
    {
        return ((JLabel) renderer.getTableCellRendererComponent(new JTable(), value, false, false, 0, 0)).getText();
    }

    @Test
    void doublesUseCommaDecimalsAndTheMinusSignWhenGiven()
    {
        DoubleCellRenderer plain = new DoubleCellRenderer(JLabel.RIGHT);
        assertEquals("1.234,50", text(plain, 1234.5));
        // With no sign given, the parentheses hold the number padded with two spaces.
        assertEquals("(  1.234,50)", text(plain, -1234.5));
        assertEquals("", text(plain, null));
        assertEquals("abc", text(plain, "abc"));

        DoubleCellRenderer rupiah = new DoubleCellRenderer(JLabel.RIGHT, "Rp", "-");
        // With prefix Rp and sign -, the sign comes first: -Rp 1.234,50.
        assertEquals("-Rp 1.234,50", text(rupiah, -1234.5));
        assertEquals("Rp 0,00", text(rupiah, 0.0));
    }

    @Test
    void floatsAndPercents()
    {
        FloatCellRenderer floats = new FloatCellRenderer(JLabel.RIGHT);
        assertEquals("1.234,50", text(floats, 1234.5f));
        assertEquals("(  1,50)", text(floats, -1.5f));
        assertEquals("", text(floats, null));

        PercentCellRenderer percent = new PercentCellRenderer(JLabel.RIGHT);
        assertEquals("12,50 %", text(percent, 12.5));
        assertEquals("", text(percent, null));
        // An Integer is not formatted as a percent and shows as plain 5.
        assertEquals("5", text(percent, 5));
    }
}

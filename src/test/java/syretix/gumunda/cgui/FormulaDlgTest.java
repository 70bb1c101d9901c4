/*
 * Fills a FormulaDlg with two ReportLabels at indexes 1 and 2, then presses its buttons to check
 * three forms of the formula. m_formulaview holds items as their index between FormulaHelper.ITEM
 * markers and uses comma decimals. m_tformula shows the labels instead. getFormula turns the comma
 * into a dot. Other cases check which buttons are refused after which tokens, and that back
 * removes one token per press.
 */
package syretix.gumunda.cgui;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

import syretix.gumunda.util.FormulaHelper;

class FormulaDlgTest
{
    static FormulaDlg dialog()
    {
        FormulaDlg dlg = new FormulaDlg(new JFrame());
        String[] labels = {"Pendapatan", "Biaya"};
        for (int i = 0; i < labels.length; i++) {
            ReportLabel label = new ReportLabel(labels[i]);
            // Indexes start at 1, so Pendapatan is item 1 and Biaya is item 2.
            label.setIndex(i + 1);
            dlg.m_cbItem.addItem(label);
        }
        return dlg;
    }

    static void press(JButton... buttons)
    {
        for (JButton b : buttons)
            b.doClick();
    }

    static String item(int index)
    {
        // For index 2 this gives the marker, then 2, then the marker again.
        return FormulaHelper.ITEM + index + FormulaHelper.ITEM;
    }

    @Test
    void itemsGoInByIndexShowByLabelAndBackRemovesThem()
    {
        FormulaDlg dlg = dialog();
        dlg.m_cbItem.setSelectedIndex(1);
        // m_arrow inserts the item selected in the combo box.
        press(dlg.m_arrow, dlg.m_mul, dlg.m_open);
        dlg.m_cbItem.setSelectedIndex(0);
        press(dlg.m_arrow, dlg.m_minus, dlg.m_one, dlg.m_comma, dlg.m_five, dlg.m_close);
        assertEquals(item(2) + " * ( " + item(1) + " - 1,5 )", dlg.m_formulaview);
        assertEquals("Biaya * ( Pendapatan - 1,5 )", dlg.m_tformula.getText());
        assertEquals(item(2) + " * ( " + item(1) + " - 1.5 )", dlg.getFormula());

        // The formula has nine tokens: item 2, *, (, item 1, -, 1, a comma, 5 and ). Six presses
        // of back leave the first three, and each digit and comma counts as a token of its own.
        press(dlg.m_back, dlg.m_back, dlg.m_back, dlg.m_back, dlg.m_back, dlg.m_back);
        assertEquals(item(2) + " * (", dlg.m_formulaview.trim());
        assertEquals("Biaya * (", dlg.m_tformula.getText());
        assertEquals(3, dlg.m_vformula.size());

        press(dlg.m_back, dlg.m_back, dlg.m_back);
        assertEquals("", dlg.m_formulaview);
        assertEquals("", dlg.m_tformula.getText());
        assertTrue(dlg.m_vformula.isEmpty());

        press(dlg.m_ok);
        assertTrue(dlg.isOk());
    }

    @Test
    void buttonsFollowTheFormulaRules()
    {
        FormulaDlg dlg = dialog();
        // Nothing may start a formula but a digit, an opening parenthesis or an item.
        press(dlg.m_plus, dlg.m_comma, dlg.m_close, dlg.m_back);
        assertEquals("", dlg.m_formulaview);

        // Traced from the result: a second ( after 12 is refused, an item after a number is
        // refused, / right after + is refused, and a second comma is refused.
        press(dlg.m_one, dlg.m_two, dlg.m_open, dlg.m_arrow, dlg.m_plus, dlg.m_div, dlg.m_three,
            dlg.m_comma, dlg.m_comma, dlg.m_four);
        assertEquals("12 + 3,4", dlg.m_formulaview);

        // A closing parenthesis follows no operator; an item follows no number.
        press(dlg.m_mul, dlg.m_close, dlg.m_arrow);
        assertEquals("12 + 3,4 * " + item(1), dlg.m_formulaview);
        press(dlg.m_seven);
        assertEquals("12 + 3,4 * " + item(1), dlg.m_formulaview);

        press(dlg.m_cancel);
        assertFalse(dlg.isOk());
    }

    @Test
    void groupsNestAndMayStartWithADigit()
    {
        FormulaDlg dlg = dialog();
        press(dlg.m_open, dlg.m_one, dlg.m_plus, dlg.m_open, dlg.m_two, dlg.m_close, dlg.m_close);
        assertEquals("( 1 + ( 2 ) )", dlg.m_formulaview);
        assertEquals("( 1 + ( 2 ) )", dlg.m_tformula.getText());
    }

    @Test
    void itemMarkerIsNothingAButtonWrites()
    {
        // Matching the pattern means the marker holds no digit, comma, dot, operator, parenthesis
        // or space, so it can never mix with what the buttons write.
        assertFalse(FormulaHelper.ITEM.isEmpty());
        assertTrue(FormulaHelper.ITEM.matches("[^0-9,.+\\-*/() ]+"));
    }
}

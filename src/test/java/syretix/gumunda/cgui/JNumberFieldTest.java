/*
 * Types characters into a JNumberField's document one at a time and calls its focus listeners
 * directly to act out a focus loss. The tests check that characters other than digits and the
 * comma are dropped. On focus loss the text is parsed, shown again with dot thousands and two
 * comma decimals, and the action listeners are told once. Text that does not parse brings up a
 * message pane and resets the field to zero.
 */
package syretix.gumunda.cgui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.List;

import org.junit.jupiter.api.Test;

import syretix.gumunda.Gui;

class JNumberFieldTest
{
    static void type(JNumberField field, String text) throws Exception
    {
        // Each character is inserted at the end of the document, as typing would, so the field
        // filters one character at a time.
        field.setText("");
        for (char c : text.toCharArray())
            field.getDocument().insertString(field.getDocument().getLength(), String.valueOf(c), null);
    }

    /** What the focus system does when the field loses focus. */
    static void loseFocus(JNumberField field)
    {
        FocusEvent lost = new FocusEvent(field, FocusEvent.FOCUS_LOST);
        for (FocusListener listener : field.getFocusListeners())
            listener.focusLost(lost);
    }

    @Test
    void typedNumberIsParsedOnFocusLossAndListenersAreTold() throws Exception
    {
        int[] told = new int[1];
        JNumberField field = new JNumberField();
        Gui.edt(() -> {
            assertEquals("0,00", field.getText());
            field.addActionListener(e -> told[0]++);
            type(field, "12a34,5 x");
            // In 12a34,5 x the letters and the space are dropped, leaving 1234,5.
            assertEquals("1234,5", field.getText());
            loseFocus(field);
            assertEquals(1234.5, field.getValue());
            assertEquals("1.234,50", field.getText());
            assertEquals(1, told[0]);

            field.setValue(-7);
            // Negative values keep a leading minus sign in the field.
            assertEquals("-7,00", field.getText());
        });
    }

    @Test
    void inputThatDoesNotParseShowsTheErrorAndGivesZero() throws Exception
    {
        JNumberField field = new JNumberField();
        field.setValue(5.0);
        try (Gui.OptionPanes panes = new Gui.OptionPanes()) {
            Gui.edt(() -> {
                // Each minus sign is accepted while typing, but -- as a whole does not parse.
                type(field, "--");
                loseFocus(field);
            });
            // The message quotes the rejected input and the text the field falls back to.
            assertEquals(List.of("Masukan tidak dapat diproses: \"--\"\nDikembalikan ke \"0,00\""), panes.messages);
        }
        assertEquals(0.0, field.getValue());
        assertEquals("0,00", field.getText());
    }
}

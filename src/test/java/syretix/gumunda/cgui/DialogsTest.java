/*
 * Checks that GumundaInternalFrame has all four window controls and a 16-pixel icon, and that its
 * toString returns the title. For PasswordEditorDlg it checks that save calls onOk and keeps both
 * the dialog and its session id, while cancel sets the session id to -2 and disposes the dialog.
 */
package syretix.gumunda.cgui;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

import syretix.gumunda.Gui;

/**
 * The internal frame and the password change dialog.
 */
class DialogsTest
{
    @Test
    void internalFrameHasAllControlsTheGumundaIconAndItsTitleAsText() throws Exception
    {
        Gui.edt(() -> {
            GumundaInternalFrame frame = new GumundaInternalFrame();
            assertTrue(frame.isClosable() && frame.isResizable() && frame.isMaximizable() && frame.isIconifiable());
            assertEquals(16, frame.getFrameIcon().getIconWidth());
            frame.setTitle("Neraca");
            assertEquals("Neraca", frame.toString());
        });
    }

    @Test
    void passwordSaveCallsOnOkAndCancelEndsTheSession() throws Exception
    {
        int[] saves = new int[1];
        Gui.edt(() -> {
            // The anonymous subclass counts calls to onOk in place of the dialog's own save
            // action.
            PasswordEditorDlg dlg = new PasswordEditorDlg(5L, new JFrame()) {
                public void onOk() { saves[0]++; }
            };
            dlg.pack();
            dlg.m_btSave.doClick();
            assertEquals(1, saves[0]);
            assertEquals(5L, dlg.m_sessionid);
            assertTrue(dlg.isDisplayable());

            dlg.m_btCancel.doClick();
            assertEquals(-2L, dlg.m_sessionid);
            // Once disposed, the dialog is no longer displayable.
            assertFalse(dlg.isDisplayable());
        });
    }
}

/*
 * Tests AttributePanel's add and delete buttons through RecordingPanel, which records calls
 * instead of using the database. Gui timers drive the modal creator dialog and answer its error
 * pane, and Gui.check passes the dialog's assertion failures back to the test.
 */
package syretix.gumunda.cgui;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import syretix.gumunda.Gui;

class AttributePanelTest
{
    static class RecordingPanel extends AttributePanel
    {
        List<String> created;
        List<Connection> connections;
        int deletes;

        RecordingPanel(GumundaMainFrame frame)
        {
            super(frame, "Atribut");
        }

        /**
         * The lists are created here, so createAttribute adds to them only after init has run.
         */
        public void init()
        {
            created = new ArrayList<>();
            connections = new ArrayList<>();
        }

        public void onDelete()
        {
            deletes++;
        }

        public void createAttribute(String text) throws Exception
        {
            // A failing name, for checking that the thrown message reaches an option pane.
            if (text.equals("Salah"))
                throw new Exception("Atribut sudah ada");
            created.add(text);
            connections.add(m_conn);
        }
    }

    @Test
    void addDialogHandsTrimmedNamesToCreateAttributeAndDeleteCallsOnDelete() throws Exception
    {
        Connection conn = DriverManager.getConnection("jdbc:h2:mem:attr");
        GumundaMainFrame frame = new GumundaMainFrame(conn, 7L);
        RecordingPanel panel = new RecordingPanel(frame);
        // The panel takes its session id from the frame.
        assertEquals(7L, panel.m_sessionid);
        boolean[] stayedOpen = new boolean[1];

        try (Gui.OptionPanes panes = new Gui.OptionPanes()) {
            Gui.when(AttributeCreatorDlg.class, d -> true, dlg -> {
                assertSame(frame, dlg.getOwner());
                // A padded name, a blank one and the failing one: the test expects the field
                // cleared after each save, only "Warna" recorded and one error message, with the
                // dialog still open.
                for (String name : new String[] {"  Warna  ", "   ", "Salah"}) {
                    dlg.m_nameText.setText(name);
                    dlg.m_saveBt.doClick();
                    assertEquals("", dlg.m_nameText.getText());
                }
                stayedOpen[0] = dlg.isShowing();
                dlg.dispose();
            });
            // The timers were started above, before this click opens the modal dialog, so they can
            // find it.
            Gui.edt(() -> panel.m_addBt.doClick());
            Gui.check();
            assertEquals(List.of("Atribut sudah ada"), panes.messages);
        }
        assertTrue(stayedOpen[0]);
        assertEquals(List.of("Warna"), panel.created);
        assertSame(conn, panel.connections.get(0));

        Gui.edt(() -> panel.m_deleteBt.doClick());
        assertEquals(1, panel.deletes);
        conn.close();
    }
}

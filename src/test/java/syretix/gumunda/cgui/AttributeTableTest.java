package syretix.gumunda.cgui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

import syretix.gumunda.Gui;

/**
 * Tests AttributeTable's popup menu and cell editor on the event thread.
 */
class AttributeTableTest
{
    /** A right-button release, as X11 sends it: not itself a popup trigger. */
    static void release(AttributeTable table, int x, int y)
    {
        // The popupTrigger flag is false, so the table has to recognise the right button by
        // itself.
        table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, 0, MouseEvent.BUTTON3_DOWN_MASK,
            x, y, 1, false, MouseEvent.BUTTON3));
    }

    @Test
    void popupMenuInputsAndDeletesRowsOnlyWhileEditable() throws Exception
    {
        AttributeTable table = new AttributeTable();
        JFrame frame = new JFrame();
        Gui.edt(() -> {
            DefaultTableModel model = (DefaultTableModel) table.getModel();
            model.addColumn("Nama");
            model.addRow(new Object[] {"a"});
            model.addRow(new Object[] {"b"});
            frame.add(table);
            frame.pack();
            frame.setVisible(true);

            // The table is not yet editable, so no popup is expected.
            release(table, 5, 5);
            assertFalse(table.m_popupmenu.isVisible());

            table.m_editable = true;
            Rectangle second = table.getCellRect(1, 0, true);
            // A release over the second row marks it for the delete item, which leaves only "a".
            release(table, second.x + 2, second.y + 2);
            assertTrue(table.m_popupmenu.isVisible());
            table.m_popupmenu.setVisible(false);

            table.mi_delete.doClick();
            assertEquals(1, model.getRowCount());
            assertEquals("a", model.getValueAt(0, 0));

            // Below the last row nothing is removed.
            release(table, 5, table.getHeight() + 50);
            table.mi_delete.doClick();
            assertEquals(1, model.getRowCount());

            // The new item is expected to append an empty row, holding null.
            table.mi_new.doClick();
            assertEquals(2, model.getRowCount());
            assertNull(model.getValueAt(1, 0));

            table.clearTable();
            assertEquals(0, model.getRowCount());
        });
        frame.dispose();
    }

    @Test
    void editorCommitsTypedTextOnCancel() throws Exception
    {
        AttributeTable table = new AttributeTable();
        Gui.edt(() -> {
            DefaultTableModel model = (DefaultTableModel) table.getModel();
            model.addColumn("Nama");
            model.addRow(new Object[] {"lama"});
            assertTrue(table.editCellAt(0, 0));
            ((JTextField) table.getEditorComponent()).setText("baru");
            // Cancelling is expected to store the typed text anyway, not restore "lama".
            table.getCellEditor().cancelCellEditing();
            assertFalse(table.isEditing());
            assertEquals("baru", model.getValueAt(0, 0));
        });
    }
}

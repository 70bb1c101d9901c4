/*
 * Checks that the panel's select-all and clear buttons set the tick column in both of its table
 * models. An anonymous subclass replaces createTable and InitTable with empty bodies, so building
 * the panel runs neither of them. Each model gets one unticked row and one ticked row, so every
 * button press must change a value in each direction.
 */
package syretix.gumunda.cgui;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.Statement;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class DBCreatorPanelTest
{
    @Test
    void selectAllAndSelectNoneSetTheTickOfBothLists()
    {
        DBCreatorPanel panel = new DBCreatorPanel() {
            protected void createTable(Statement st) {}
            protected void InitTable(Statement st, Connection conn) {}
        };
        // Both models are filled alike, so a single loop can check that each button reaches both
        // lists.
        DefaultTableModel[] models = {panel.getDBCreatorTableModel(), panel.getInitilizationTableModel()};
        for (DefaultTableModel model : models) {
            model.addColumn("Tabel");
            model.addColumn("Pilih");
            model.addRow(new Object[] {"BARANG", Boolean.FALSE});
            model.addRow(new Object[] {"PELANGGAN", Boolean.TRUE});
        }
        // The name column stays read-only. The creator table reports Boolean for column 1, which
        // is the class a JTable shows as a check box.
        assertFalse(models[0].isCellEditable(0, 0));
        assertEquals(Boolean.class, panel.m_creatorTable.getColumnClass(1));

        panel.m_selectBt.doClick();
        for (DefaultTableModel model : models)
            for (int i = 0; i < 2; i++)
                assertEquals(Boolean.TRUE, model.getValueAt(i, 1));

        panel.m_clearBt.doClick();
        for (DefaultTableModel model : models) {
            for (int i = 0; i < 2; i++)
                assertEquals(Boolean.FALSE, model.getValueAt(i, 1));
            // Clearing writes only the tick column. The table names in column 0 are left as they
            // were.
            assertEquals("PELANGGAN", model.getValueAt(1, 0));
        }
    }
}

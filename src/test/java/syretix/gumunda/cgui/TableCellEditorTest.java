/*
 * Installs two cell editors as a JTable's default editor for Object. The tests check that the base
 * editor stays in editing mode after a cancel, and that the code editor shows the cell value in
 * its code field and writes typed text back to the model.
 */
package syretix.gumunda.cgui;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import syretix.gumunda.Gui;

class TableCellEditorTest
{
    @Test
    void baseEditorKeepsEditingOnCancelWhileItHoldsAValue() throws Exception
    {
        JTable table = new JTable(new Object[][] {{"x"}}, new Object[] {"Kode"});
        table.setDefaultEditor(Object.class, new BaseTableCellEditor());
        Gui.edt(() -> {
            assertTrue(table.editCellAt(0, 0));
            table.getCellEditor().cancelCellEditing();
            // Per the test name, cancelling does not end editing while the editor holds a value.
            assertTrue(table.isEditing());
        });
    }

    @Test
    void codeEditorShowsTheCellInItsCodeFieldAndCommitsWhatIsTyped() throws Exception
    {
        JTable table = new JTable(new Object[][] {{"K01"}}, new Object[] {"Kode"});
        GumundaCodeCellEditor editor = new GumundaCodeCellEditor();
        table.setDefaultEditor(Object.class, editor);
        Gui.edt(() -> {
            assertTrue(table.editCellAt(0, 0));
            GumundaCodeEditor shown = (GumundaCodeEditor) table.getEditorComponent();
            assertSame(editor.m_codeEditor, shown);
            // The code field is a direct child of the component the table shows.
            assertSame(shown, shown.m_code.getParent());
            assertEquals("Tampilkan", shown.m_preview.getText());
            assertEquals("K01", shown.m_code.getText());
            shown.m_code.setText("K02");
            // stopCellEditing returning true means the field's text, K02, was stored in the model.
            assertTrue(table.getCellEditor().stopCellEditing());
            assertEquals("K02", table.getValueAt(0, 0));
        });
    }
}

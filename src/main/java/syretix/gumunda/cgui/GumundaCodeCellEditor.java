package syretix.gumunda.cgui;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

public class GumundaCodeCellEditor extends DefaultCellEditor {
    
    public GumundaCodeEditor m_codeEditor = new GumundaCodeEditor();
        
    public GumundaCodeCellEditor() {
         super(new JTextField());
    }
         
    /**
     * Row, column and selection are ignored. The same panel is returned for every cell, with m_code
     * showing the cell's value.
     */
    public Component getTableCellEditorComponent(JTable table, Object value,
                     boolean isSelected, int row, int col) {
         m_codeEditor.m_code.setText(value == null ? "" : value.toString());
         return m_codeEditor;         
    }

    // The edit commits what was typed in the shown code field.
    public Object getCellEditorValue() {
         return m_codeEditor.m_code.getText();
    }
        
}

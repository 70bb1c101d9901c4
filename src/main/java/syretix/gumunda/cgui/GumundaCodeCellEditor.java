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
     * Value, row, column and selection are ignored. The same panel is returned for every cell, so
     * m_code keeps whatever it last held.
     */
    public Component getTableCellEditorComponent(JTable table, Object value,
                     boolean isSelected, int row, int col) {
         return m_codeEditor;         
    }
        
}

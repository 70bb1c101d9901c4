/*
 * Text-field cell editor that carries out a cancel request only when the editor value is null;
 * otherwise the call returns and editing continues.
 */
package syretix.gumunda.cgui;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

public class BaseTableCellEditor extends DefaultCellEditor
{
  public BaseTableCellEditor()
  {
          super(new JTextField());
  }

  public void cancelCellEditing()
  {
          Object value = getCellEditorValue();
          if (value == null)
            super.cancelCellEditing();
  }
}

/*
 * Table that becomes editable on demand, with a right-click menu for adding a blank row or
 * removing the row that was right-clicked. A mouse adapter catches right-button releases only
 * while m_editable is true; it shows the popup and records the click point, which the Hapus item
 * later turns back into a row index. Every column is edited through a text-field editor whose
 * cancel keeps the typed value.
 */
package syretix.gumunda.cgui;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultCellEditor;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

public class AttributeTable extends JTable implements ActionListener  
{
 
  /**
   * Gates the popup menu and, when the nested AttributeTableModel is installed, cell editing as
   * well.
   */
  public boolean m_editable = false;
 
  public JMenuItem mi_new = new JMenuItem("Input");
  public JMenuItem mi_delete = new JMenuItem("Hapus");
  
  JPopupMenu m_popupmenu = new JPopupMenu();
 
  AttributeTable m_owner;
  
  /**
   * Point of the last popup in table coordinates; it stays -1,-1 until the first popup, which
   * makes Hapus remove nothing.
   */
  public int m_lastpopupX = -1;
  public int m_lastpopupY = -1;

  public AttributeTable()
  {
    super();
    setRowHeight(18);
    
    m_owner = this;
    
    addMouseListener( new AttributeInfoMouseAdapter(this) );
    
       
    m_popupmenu.add(mi_new);
    m_popupmenu.add(mi_delete);
    
    mi_new.addActionListener(this);
    mi_delete.addActionListener(this);
    
    getTableHeader().setReorderingAllowed(false);
  }
  
  /**
   * Returned for any column class, and a new editor is created on each call.
   */
  public TableCellEditor getDefaultEditor(Class columnClass)
  {
        return new AttributeInfoTableCellEditor();
  }

  public void clearTable()
  {
      ((DefaultTableModel) getModel()).setRowCount(0);
  }

  /**
   * Input adds an empty row; Hapus removes the row under the last popup point, if there is one.
   */
  public void actionPerformed(ActionEvent e)
  {
      // The model must be a DefaultTableModel, which is what JTable's no-argument constructor
      // creates.
      DefaultTableModel model = (DefaultTableModel) getModel();
      // A zero-length array yields a new row padded with nulls up to the current column count.
      if (e.getSource() == mi_new)
        model.addRow(new Object[0]);
      else if (e.getSource() == mi_delete)
      {
        int row = rowAtPoint(new Point(m_lastpopupX, m_lastpopupY));
        if (row != -1)
          model.removeRow(row);
      }
  }
  
   public static class AttributeTableModel extends DefaultTableModel
    {
    	private final AttributeTable table;

        public AttributeTableModel(AttributeTable table)
        {
              this.table = table;
        }

        public boolean isCellEditable(int rowindex , int colindex)
        {
          if (table.m_editable) 
            return true;
            
          return false;
        }

      }



  static class AttributeInfoMouseAdapter extends MouseAdapter
  {
  	private final AttributeTable table;

      AttributeInfoMouseAdapter(AttributeTable table)
      {
          this.table = table;
      }

      public void mouseReleased(MouseEvent e)
      {
            // The popup is considered only on mouse release, and only while the table is editable.
            // Where the system triggers popups on press (X11), the release of the right button
            // still counts.
            if ( (e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e)) && (table.m_editable) )
            {
              table.m_popupmenu.show(table.m_owner , 
          		  e.getX(), e.getY());

              // Stored after the menu is shown but before any item can be chosen, so Hapus reads
              // this click's position.
              table.m_lastpopupX = e.getX();
              table.m_lastpopupY = e.getY();
            }
        }

    }

    class AttributeInfoTableCellEditor extends DefaultCellEditor
    {
      public AttributeInfoTableCellEditor()
      {
              super(new JTextField());
      }

      /**
       * When the editor value is non-null, a cancel commits it through stopCellEditing instead of
       * discarding it, so typed text is kept.
       */
      public void cancelCellEditing()
      {
              Object value = getCellEditorValue();
              if (value == null)
                super.cancelCellEditing();
              else
                stopCellEditing();
      }
    }

  
}

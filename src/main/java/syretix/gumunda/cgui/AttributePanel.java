/*
 * Abstract list panel for one kind of attribute: a single-column table headed by the given title,
 * with add and delete buttons. The constructor stores the main frame's connection and session ID
 * for subclasses, builds the components, then calls the subclass's init. Add opens an
 * AttributeCreatorDlg that calls back into createAttribute, while deleting and filling the table
 * are left to onDelete and init. Cell editing is gated by m_newAttribute, m_editAttribute and
 * m_editedIndex, which the table model reads.
 */
package syretix.gumunda.cgui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public abstract class AttributePanel extends JPanel 
    implements ActionListener
{

    public GumundaMainFrame m_mainFrame;

    public AttributeTable m_attrTable;
    public AttributeTableModel m_attrTableModel;

    JButton m_addBt;
    JButton m_deleteBt;

    public Connection m_conn;
    public long m_sessionid = -1;
    
    boolean m_newAttribute = false;
    boolean m_editAttribute = false;
    int m_editedIndex = -1;
    
    String m_title = "";

    public AttributePanel(GumundaMainFrame mainFrame , String title) 
    {
        m_mainFrame = mainFrame;
        
        m_conn = mainFrame.getConnection();
        m_sessionid = mainFrame.getSessionID();
        
        // m_title must be set before constructComponents, since the tooltips and the table column
        // header built there read it.
        m_title = title;
        
        constructComponents();
        init();
    }
    
    void constructComponents()
    {
        setLayout( new BorderLayout() );
        
        m_attrTable = new AttributeTable();
        // Inside this class AttributeTable and AttributeTableModel resolve to the nested classes
        // below, so this cast matches the model the nested table installs.
        m_attrTableModel = (AttributeTableModel)m_attrTable.getModel();

        JPanel btPanel = new JPanel();
       
        m_addBt = new JButton( new ImageIcon( "images/new.gif" ) );
        m_addBt.setToolTipText("Tambahkan " + m_title);
        m_addBt.addActionListener(this);
         
        m_deleteBt = new JButton( new ImageIcon( "images/delete.gif" ) );
        m_deleteBt.setToolTipText("Hapus " + m_title);
        m_deleteBt.addActionListener(this);
                     
        btPanel.add(m_addBt);
        btPanel.add(m_deleteBt);
        
        add(new JScrollPane(m_attrTable), BorderLayout.CENTER);
        add(btPanel , BorderLayout.SOUTH);
        
    }
    
    abstract public void init();
    
    void onNew()
    {
        // The dialog is modal, so onNew returns only after it is closed.
        AttributeCreatorDlg dlg = new AttributeCreatorDlg(this , m_title);
        
        dlg.show();
    }

    public abstract void onDelete();
    
    public abstract void createAttribute(String text) throws Exception;
    
    public void actionPerformed(ActionEvent e) 
    {
        if (e.getSource()==m_addBt)
        {
            onNew();
        }
        else if (e.getSource()==m_deleteBt)
        {
            onDelete();
        }
      
    }
    
    class AttributeTable extends JTable
    {
        public AttributeTable()
        {
            super();
            
            AttributeTableModel model = new AttributeTableModel(AttributePanel.this);
            model.addColumn(m_title);
            
            setModel(model);
        }
    }
    
    static class AttributeTableModel extends DefaultTableModel
    {
    	private final AttributePanel panel;

        AttributeTableModel(AttributePanel panel)
        {
            this.panel = panel;
        }

        public boolean isCellEditable(int rowindex , int columnindex)
        {
            // With the defaults (both flags false, index -1) nothing is editable; once either flag
            // is set, only the row at m_editedIndex is editable, in every column.
            if ( (! panel.m_newAttribute) && (!panel.m_editAttribute ) )
              return false;
              
            if (rowindex == panel.m_editedIndex)
              return true;

            return false;
        }

      }
      
    
    
}

/*
 * Abstract setup panel that stacks two checkbox tables, titled Buat Tabel and Inisialisasi Tabel,
 * above a button row that ticks or clears every box. Subclasses fill the rows through the two
 * model getters and implement createTable and InitTable against a JDBC Statement, with the
 * Connection also passed to InitTable. Column 0 is read-only and column 1 is a Boolean shown as a
 * checkbox; the two buttons write column 1 of every row in both tables.
 */
package syretix.gumunda.cgui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.Statement;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

public abstract class DBCreatorPanel extends JPanel implements ActionListener
{
    /**
     * Both tables are created by field initialisers, which run before the constructor body, so
     * they exist when constructComponents adds them.
     */
    protected DBCreatorTable m_creatorTable = new DBCreatorTable();
    protected InitializationTable m_initTable = new InitializationTable();

    protected JButton m_selectBt;
    protected JButton m_clearBt;
    
    public DBCreatorPanel()
    {
        constructComponents();
    }

    void constructComponents()
    {
        setLayout( new BoxLayout(this , BoxLayout.Y_AXIS));

        JPanel createPanel = new JPanel( new BorderLayout() );
        createPanel.add(new JLabel("Buat Tabel", SwingConstants.CENTER) ,BorderLayout.NORTH);
        createPanel.add(new JScrollPane(m_creatorTable) , BorderLayout.CENTER);

        JPanel initPanel = new JPanel( new BorderLayout() );
        initPanel.add(new JLabel("Inisialisasi Tabel", SwingConstants.CENTER) ,BorderLayout.NORTH);
        initPanel.add(new JScrollPane(m_initTable) , BorderLayout.CENTER);

        JPanel btPanel = new JPanel( new FlowLayout(FlowLayout.LEFT) );
        
        m_selectBt = new JButton("Pilih Semua");
        m_selectBt.addActionListener(this);
        btPanel.add(m_selectBt);
        
        m_clearBt = new JButton("Tidak Semua");
        m_clearBt.addActionListener(this);
        btPanel.add(m_clearBt);

        add( createPanel );
        add( initPanel );
        add(btPanel);

    }

    protected abstract void createTable(Statement st) throws Exception;

    protected abstract void InitTable(Statement st , Connection conn) throws Exception;

    /**
     * Subclasses populate the tables through these getters; each row needs at least two columns,
     * because the select buttons write column 1.
     */
    protected DefaultTableModel getDBCreatorTableModel()
    {
        return (DefaultTableModel) m_creatorTable.getModel();
    }

    protected DefaultTableModel getInitilizationTableModel()
    {
        return (DefaultTableModel) m_initTable.getModel();
    }

    public void actionPerformed(ActionEvent e)
    {
        // Empty tables make both loops no-ops, while a non-empty model with fewer than two columns
        // makes setValueAt throw ArrayIndexOutOfBoundsException.
        if (e.getSource() == m_selectBt)
        {
            DefaultTableModel cmodel = (DefaultTableModel) m_creatorTable.getModel();

            for (int i = 0; i < cmodel.getRowCount() ; i++)
                cmodel.setValueAt( new Boolean(true) , i , 1);
            
            DefaultTableModel imodel = (DefaultTableModel) m_initTable.getModel();

            for (int i = 0; i < imodel.getRowCount() ; i++)
                imodel.setValueAt( new Boolean(true) , i , 1);
           
        }
        else if (e.getSource() == m_clearBt)
        {
            DefaultTableModel cmodel = (DefaultTableModel) m_creatorTable.getModel();

            for (int i = 0; i < cmodel.getRowCount() ; i++)
                cmodel.setValueAt( new Boolean(false) , i , 1);
            
            DefaultTableModel imodel = (DefaultTableModel) m_initTable.getModel();

            for (int i = 0; i < imodel.getRowCount() ; i++)
                imodel.setValueAt( new Boolean(false) , i , 1);
           
        }    
        
    }

    class DBCreatorTableModel extends DefaultTableModel
    {
        /**
         * Column 0 is fixed, and every other column, including the checkbox column, is editable.
         */
        public boolean isCellEditable(int rowindex , int columnindex) 
        { 
            if (columnindex==0)
                return false;

            return true;
        }
    }

    class DBCreatorTable extends JTable
    {
        public DBCreatorTable()
        {
            super();

            DBCreatorTableModel model = new DBCreatorTableModel();
            
            setModel(model);
        }

        /**
         * Reporting Boolean for column 1 makes JTable use its checkbox renderer and editor, so
         * values there should be Boolean objects.
         */
        public Class getColumnClass(int columnindex)
        {
            if (columnindex == 1)
                return Boolean.class;
            else
                return super.getColumnClass(columnindex);
        }

    }

    class InitializationTable extends JTable
    {
        public InitializationTable()
        {
            super();
            
            DBCreatorTableModel model = new DBCreatorTableModel();
            
            setModel(model);
        }

        /**
         * Same column rule as DBCreatorTable; each table gets its own DBCreatorTableModel
         * instance, so ticking a box in one leaves the other unchanged.
         */
        public Class getColumnClass(int columnindex)
        {
            if (columnindex == 1)
                return Boolean.class;
            else
                return super.getColumnClass(columnindex);
        }

    }
    
}

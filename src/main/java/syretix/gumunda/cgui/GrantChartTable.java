/*
 * Standalone frame that shows a StructuredTable in a scroll pane. It builds the table's header
 * tree under the root from getTableHeaderRoot: one node per column name, with two child nodes
 * under the first column. It then calls rebuildTable once all nodes are in place.
 */
package syretix.gumunda.cgui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;

public class GrantChartTable extends JFrame{

    String[] m_columns = {"Table Name", "Start", "Finish", "Duration"};
    /**
     * Built with an empty root node; its header tree is filled in constructComponents.
     */
    StructuredTable m_table = new StructuredTable(new DefaultMutableTreeNode(""));

    public GrantChartTable(){
        constructComponents();
    }

    void constructComponents(){
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JScrollPane(m_table));
        DefaultMutableTreeNode node;
        DefaultMutableTreeNode root = m_table.getTableHeaderRoot();
        for (int i=0;i<m_columns.length;i++){
            node = new DefaultMutableTreeNode(m_columns[i]);
            root.add(node);
            if (i == 0){
                node.add(new DefaultMutableTreeNode("Anak 1"));
                node.add(new DefaultMutableTreeNode("Anak 2"));
            }
        }
        // Called only after all header nodes have been added.
        m_table.rebuildTable();
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(panel, BorderLayout.CENTER);
    }

    public static void main(String args[]) {
        GrantChartTable table = new GrantChartTable();
        table.setTitle("Latihan");
        table.setSize(new Dimension(300,400));
        table.setVisible(true);
    }
}

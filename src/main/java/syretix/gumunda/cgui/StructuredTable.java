package syretix.gumunda.cgui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.CellRendererPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Table whose column header is a tree. Each leaf under the root is one column, left to right; a
 * parent is drawn over its leaves' columns one row above them, and a leaf reaches down to the
 * bottom header row. The root itself is not drawn.
 */
public class StructuredTable extends JTable
{
	DefaultMutableTreeNode m_root;
	/**
	 * The leaves in column order, filled by rebuildTable.
	 */
	Vector m_leaves = new Vector();

	public StructuredTable(DefaultMutableTreeNode root)
	{
		super();
		m_root = root;
		// Columns stay where the tree puts them.
		getTableHeader().setReorderingAllowed(false);
	}

	public DefaultMutableTreeNode getTableHeaderRoot()
	{
		return m_root;
	}

	/**
	 * Makes one column per leaf, named by the leaf's user object. Call it after the tree changes.
	 */
	public void rebuildTable()
	{
		m_leaves.removeAllElements();
		Vector names = new Vector();
		// Post-order meets the leaves from left to right and the root last.
		Enumeration e = m_root.depthFirstEnumeration();
		while (e.hasMoreElements())
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
			if (node.isLeaf() && node != m_root)
			{
				m_leaves.addElement(node);
				names.addElement(node.getUserObject());
			}
		}
		setModel(new DefaultTableModel(names, 0));
		getTableHeader().revalidate();
		getTableHeader().repaint();
	}

	protected JTableHeader createDefaultTableHeader()
	{
		return new StructuredTableHeader(columnModel);
	}

	class StructuredTableHeader extends JTableHeader
	{
		CellRendererPane m_rendererPane = new CellRendererPane();

		StructuredTableHeader(TableColumnModel model)
		{
			super(model);
			add(m_rendererPane);
		}

		/**
		 * Height of one header row, as the look and feel sizes a plain header.
		 */
		int getRowHeight()
		{
			return super.getPreferredSize().height;
		}

		public Dimension getPreferredSize()
		{
			Dimension size = super.getPreferredSize();
			size.height *= Math.max(1, m_root.getDepth());
			return size;
		}

		/**
		 * The cell of a node: across its first to last leaf's columns, in the row of its level,
		 * down to the bottom row for a leaf.
		 */
		Rectangle getNodeRect(DefaultMutableTreeNode node)
		{
			int first = m_leaves.indexOf(node.getFirstLeaf());
			int last = m_leaves.indexOf(node.getLastLeaf());
			Rectangle left = getHeaderRect(first);
			Rectangle right = getHeaderRect(last);
			int rowheight = getRowHeight();
			int rows = node.isLeaf() ? m_root.getDepth() - node.getLevel() + 1 : 1;
			return new Rectangle(left.x, (node.getLevel() - 1) * rowheight,
				right.x + right.width - left.x, rows * rowheight);
		}

		protected void paintComponent(Graphics g)
		{
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
			if (m_leaves.size() == 0)
				return;
			Enumeration e = m_root.breadthFirstEnumeration();
			// The root comes first and is skipped.
			e.nextElement();
			while (e.hasMoreElements())
			{
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
				Rectangle rect = getNodeRect(node);
				Component c = getDefaultRenderer().getTableCellRendererComponent(getTable(),
					node.getUserObject(), false, false, -1, m_leaves.indexOf(node.getFirstLeaf()));
				m_rendererPane.paintComponent(g, c, this, rect.x, rect.y, rect.width, rect.height, true);
			}
		}
	}
}

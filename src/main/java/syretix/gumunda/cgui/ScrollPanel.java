/*
 * Builds a scroll pane whose view is a dark gray panel with a lowered bevel border, exposed as a
 * public field so callers can add content to it. Both constructors perform the same setup whatever
 * owner they receive.
 */
package syretix.gumunda.cgui;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;

public class ScrollPanel extends JScrollPane
{
	public JPanel m_printingpanel = new JPanel();

	public ScrollPanel(JInternalFrame internalframe)
	{
		m_printingpanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
		m_printingpanel.setBackground(new Color(80,80,80));
		new JScrollPane(VERTICAL_SCROLLBAR_AS_NEEDED, HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// The 700 by 500 preferred size fixes the visible area. When the panel grows larger, the
		// default as-needed scrollbar policies show scrollbars.
		setPreferredSize(new Dimension(700, 500));
		// Adding the panel to the viewport makes it the scrolled view.
		getViewport().add(m_printingpanel);
	}

	public ScrollPanel(JDialog dialogFrame)
	{
		m_printingpanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
		m_printingpanel.setBackground(new Color(80,80,80));
		new JScrollPane(VERTICAL_SCROLLBAR_AS_NEEDED, HORIZONTAL_SCROLLBAR_AS_NEEDED);
		setPreferredSize(new Dimension(700, 500));
		getViewport().add(m_printingpanel);
	}
}

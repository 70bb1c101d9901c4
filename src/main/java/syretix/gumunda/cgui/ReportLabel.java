/*
 * Holds the display data for one report row: its label, label code, report name, group flag,
 * formula, indent and font, plus an index. The label is set only through the constructor, and the
 * string fields start as empty strings, while the font starts null.
 */
package syretix.gumunda.cgui;

import java.awt.Font;

public class ReportLabel
{
	int m_index;
	String m_label = "";
	String m_labelcode =  "";
	String m_reportname = "";
	boolean m_group;
	String m_formula = "";
	short m_indent;
	Font m_font;

	public ReportLabel(String label)
	{
		m_label = label;
	}

	public void setIndex(int index)
	{
		this.m_index = index;
	}

	public int getIndex()
	{
		return m_index;
	}
	public String getLabel()
	{
		return m_label;
	}

	public void setLabelCode(String labelcode)
	{
		this.m_labelcode = labelcode;
	}

	public String getLabelCode()
	{
		return m_labelcode;
	}
	
	public void setReportName(String reportname)
	{
		this.m_reportname = reportname;
	}

	public String getReportName()
	{
		return m_reportname;
	}
	public void setGroup(boolean group)
	{
		this.m_group = group;
	}
	public boolean getGroup()
	{
		return m_group;
	}

	public void setFormula(String formula)
	{
		this.m_formula = formula;
	}

	public String getFormula()
	{
		return m_formula;
	}

	public void setIndent(short indent)
	{
		this.m_indent = indent;
	}

	public short getIndent()
	{
		return m_indent;
	}

	public void setFont(Font font)
	{
		this.m_font = font;
	}

	public Font getFont()
	{
		return m_font;
	}
	/**
	 * The label is the text a default Swing list or combo renderer shows for this object, since
	 * those renderers display toString.
	 */
	public String toString()
	{
		return m_label;
	}
}

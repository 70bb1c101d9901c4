/*
 * Renders Float cells of a JTable with the same two-decimal, comma-decimal, dot-grouping format
 * and a blank currency symbol, trimmed of outer spaces. Unlike the Double renderer it has no minus
 * sign option.
 */
package syretix.gumunda.cgui;

import java.awt.Component;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class FloatCellRenderer extends DefaultTableCellRenderer
{
	protected DecimalFormat m_decimalFormat;
	protected DecimalFormatSymbols m_decimalFormatSymbols = new DecimalFormatSymbols();


	//--------------------------------------------------------------------------
	public FloatCellRenderer (int aligment)
	{
		m_decimalFormatSymbols.setCurrencySymbol(" ");
		m_decimalFormatSymbols.setInternationalCurrencySymbol(" ");
		m_decimalFormatSymbols.setDecimalSeparator(',');
		m_decimalFormatSymbols.setGroupingSeparator('.');
		m_decimalFormatSymbols.setMonetaryDecimalSeparator(',');
		// Currency patterns group with the monetary separator, which is set apart.
		m_decimalFormatSymbols.setMonetaryGroupingSeparator('.');

		m_decimalFormat = new DecimalFormat("\u00a4 ###,##0.00;(\u00a4 ###,##0.00)",
										    m_decimalFormatSymbols);
		setHorizontalAlignment(aligment);
	}
	//--------------------------------------------------------------------------
	@Override
	public Component getTableCellRendererComponent (
		JTable jTable, Object objValue, boolean isSelected, boolean hasFocus,
		int iRow, int iColumn)
	{
		super.getTableCellRendererComponent (jTable, objValue, isSelected, hasFocus,
											 iRow, iColumn);

		if (objValue == null)
			setText("");
		else if (objValue instanceof Float)
		{
			float fvalue = ((Float) objValue).floatValue();

			// A negative value such as -2.5f takes the negative pattern and shows as (  2,50).
			setText(m_decimalFormat.format(fvalue).trim());
		}
		else
			setText(objValue.toString());

		return this;
   	}
}

/*
 * Renders Double cells of a JTable as text with two decimals, a comma as decimal separator, a dot
 * as grouping separator and a currency symbol in front. The base renderer sets selection and focus
 * colours first, and setText then replaces its text. Negative values show in parentheses, or, when
 * a minus sign string is given, with that string before the formatted absolute value.
 */
package syretix.gumunda.cgui;

import java.awt.Component;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class DoubleCellRenderer extends DefaultTableCellRenderer
{
	protected DecimalFormat m_decimalFormat;
	protected DecimalFormatSymbols m_decimalFormatSymbols = new DecimalFormatSymbols();
	/**
	 * Prefix for negative values; the one-argument constructor leaves it null, so negatives keep
	 * the parenthesised pattern.
	 */
	protected String m_minusSign;


	//--------------------------------------------------------------------------
	public DoubleCellRenderer (int aligment)
	{
		m_decimalFormatSymbols.setCurrencySymbol(" ");
		m_decimalFormatSymbols.setInternationalCurrencySymbol(" ");
		m_decimalFormatSymbols.setDecimalSeparator(',');
		m_decimalFormatSymbols.setGroupingSeparator('.');
		m_decimalFormatSymbols.setMonetaryDecimalSeparator(',');
		// Currency patterns group with the monetary separator, which is set apart.
		m_decimalFormatSymbols.setMonetaryGroupingSeparator('.');

		// With the blank currency symbol, 1234.5 formats as two spaces followed by 1.234,50, and
		// the renderer's trim leaves 1.234,50.
		m_decimalFormat = new DecimalFormat("\u00a4 ###,##0.00;(\u00a4 ###,##0.00)",
										    m_decimalFormatSymbols);
		setHorizontalAlignment(aligment);
	}
	//--------------------------------------------------------------------------
	public DoubleCellRenderer (int aligment, String currency, String minusSign)
	{
		m_decimalFormatSymbols.setCurrencySymbol(currency);
		m_decimalFormatSymbols.setInternationalCurrencySymbol(" ");
		m_decimalFormatSymbols.setDecimalSeparator(',');
		m_decimalFormatSymbols.setGroupingSeparator('.');
		m_decimalFormatSymbols.setMonetaryDecimalSeparator(',');
		m_decimalFormatSymbols.setMonetaryGroupingSeparator('.');

		m_decimalFormat = new DecimalFormat("\u00a4 ###,##0.00;(\u00a4 ###,##0.00)",
										    m_decimalFormatSymbols);
		setHorizontalAlignment(aligment);
		m_minusSign = minusSign;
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
		else if (objValue instanceof Double)
		{
			double dvalue = ((Double) objValue).doubleValue();

			// Example: -1234.5 with currency X and minus sign "-" gives -X 1.234,50; with a null
			// minus sign and a blank symbol it gives (  1.234,50), because trim keeps inner
			// spaces.
			if (dvalue >= 0.0)
				setText(m_decimalFormat.format(dvalue).trim());
			else
			{
				// Negative values get the custom minus sign in front of the absolute value
				if (m_minusSign != null)
					setText(m_minusSign + m_decimalFormat.format(-dvalue).trim());
				else
					setText(m_decimalFormat.format(dvalue).trim());
			}
		}
		else
			setText(objValue.toString());

		return this;
   	}
}

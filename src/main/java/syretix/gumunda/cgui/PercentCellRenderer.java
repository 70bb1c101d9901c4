/*
 * Renders table cells as percentages: a Double shows with a comma decimal separator, dot grouping
 * and two decimals followed by " %". null shows as empty text, and any other object shows its
 * toString.
 */
package syretix.gumunda.cgui;

import java.awt.Component;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class PercentCellRenderer extends DefaultTableCellRenderer
{
  protected DecimalFormat m_decimalFormat;
  protected DecimalFormatSymbols m_decimalFormatSymbols;
  
	
  //////////////////////////////////////////////////////////////////////////
  // default constructor
  //
  //////////////////////////////////////////////////////////////////////////
	public PercentCellRenderer(int alignment)
	{
    super();
    m_decimalFormatSymbols = new DecimalFormatSymbols();
    m_decimalFormatSymbols.setCurrencySymbol(" ");
    m_decimalFormatSymbols.setInternationalCurrencySymbol(" ");
    m_decimalFormatSymbols.setPercent('%');
    m_decimalFormatSymbols.setDecimalSeparator(',');
    m_decimalFormatSymbols.setGroupingSeparator('.');
    m_decimalFormatSymbols.setMonetaryDecimalSeparator(',');
    // Currency patterns group with the monetary separator, which is set apart.
    m_decimalFormatSymbols.setMonetaryGroupingSeparator('.');
    // The currency sign prints as a blank, so the leading spaces are trimmed away. 12.5 shows as
    // "12,50 %" with no scaling by 100, while -3 keeps its inner spaces as "(  3,00) %".
    m_decimalFormat = new DecimalFormat("¤ ###,##0.00;(¤ ###,##0.00)", m_decimalFormatSymbols);
    setHorizontalAlignment(alignment);
	}
  
  public Component getTableCellRendererComponent(JTable jTable, Object objValue, boolean isSelected, boolean hasFocus, int iRow, int iColumn)
  {
    // The superclass call applies selection and focus colors before the text is replaced below.
    super.getTableCellRendererComponent(jTable, objValue, isSelected, hasFocus, iRow, iColumn);
    if(objValue == null)
    {
      setText("");
    }
    else if(objValue instanceof Double)
    {
      setText(m_decimalFormat.format(((Double)objValue).doubleValue()).trim()+" %");
    }
    else
    {
      setText(objValue.toString());
    }
    return this;
  }

}

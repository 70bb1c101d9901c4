/*
 * A text field that keeps a double as the real value and shows it with a comma decimal separator,
 * dot grouping and two decimals. The text is rebuilt from the value whenever focus is gained or
 * set through setValue. On focus loss the text is parsed back into the value, registered action
 * listeners are notified, and the text is reformatted. Text that cannot be parsed brings up an
 * error dialog and resets the value to 0. The field's document model is a NumberDocument.
 */
package syretix.gumunda.cgui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.EventListenerList;
import javax.swing.text.Document;

//////////////////////////////////////////////////////////////////////////////
//
// -- CLASS JNumberField --
//
// Text field untuk input angka dengan format desimal
//
//////////////////////////////////////////////////////////////////////////////
public class JNumberField extends JTextField implements FocusListener
{
	////////////////////////////////////////////////////////////////////////////
	// member data
	private DecimalFormat m_decimalFormat;
	private DecimalFormatSymbols m_decimalFormatSymbols;
	/**
	 * This value is the source of truth; the displayed text is always rebuilt from it.
	 */
	private double value = 0;

	public JNumberField()
	{
		addFocusListener(this);
		DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
		decimalFormatSymbols.setDecimalSeparator(',');
		decimalFormatSymbols.setGroupingSeparator('.');
		decimalFormatSymbols.setMonetaryDecimalSeparator(',');
		// Examples: 1234567.5 shows as "1.234.567,50", -3 as "-3,00" and 0.5 as "0,50", because
		// "0.00" forces one integer digit and exactly two decimals.
		m_decimalFormat = new DecimalFormat("###,##0.00;-###,##0.00", decimalFormatSymbols);
		setText(m_decimalFormat.format(value));
	}
	
	protected Document createDefaultModel()
	{
		// JTextField asks for its document through this method, so every instance edits through a
		// NumberDocument.
		return new NumberDocument();
	}
	
	public double getValue()
	{
		return value;
	}
	
	public void setValue(double value)
	{
		this.value = value;
		// Setting a value programmatically refreshes the text but does not notify action
		// listeners.
		setText(m_decimalFormat.format(getValue()));
	}

	public void setValue(int value)
	{
		setValue((double)value);
	}
	
	public void focusGained(FocusEvent e)
	{
		setText(m_decimalFormat.format(value));
	}
	
	////////////////////////////////////////////////////////////////////////////
	// parse isi text; bila gagal, nilai dikembalikan ke 0
	////////////////////////////////////////////////////////////////////////////
	public void focusLost(FocusEvent e)
	{
		try
		{
		double oldValue = value;
		// DecimalFormat.parse reads from the start of the text and throws when no number begins
		// there, so "1.234,5" gives 1234.5.
		Number number = m_decimalFormat.parse(getText());
		value = number.doubleValue();
		// Listeners are notified on every successful focus loss, even when the value did not
		// change.
		fireActionListenerActionPerformed(new ActionEvent(this, 0, ""));
		}
		catch(Exception exception)
		{
			// An error dialog is shown and value is forced to 0.
			JOptionPane.showMessageDialog(this, "Masukan tidak dapat diproses: \"" + getText() + "\"\nDikembalikan ke \"" + m_decimalFormat.format(0.0) + "\"", "Kesalahan Input", JOptionPane.ERROR_MESSAGE);
			value = 0.0;
		}
		// Runs on both paths, so the field always ends up showing the canonical form of the stored
		// value.
		setText(m_decimalFormat.format(value));
	}
	
	////////////////////////////////////////////////////////////////////////////
	//
	// addActionListener()
	//
	////////////////////////////////////////////////////////////////////////////
	public synchronized void addActionListener(ActionListener listener)
	{
		if(listenerList == null)
			listenerList = new EventListenerList();
		// Listeners are kept under the ActionListener class in the component's listenerList, which
		// is created on first use.
		listenerList.add(ActionListener.class, listener);
	}
	
	////////////////////////////////////////////////////////////////////////////
	//
	// removeActionListener()
	//
	////////////////////////////////////////////////////////////////////////////
	public synchronized void removeActionListener(ActionListener listener)
	{
		listenerList.remove(ActionListener.class, listener);
	}
	
	////////////////////////////////////////////////////////////////////////////
	//
	// fireActionListenerActionPerformed()
	//
	////////////////////////////////////////////////////////////////////////////
	private void fireActionListenerActionPerformed(ActionEvent event)
	{
		if(listenerList == null)
			return;
		Object listeners[] = listenerList.getListenerList();
		// The array holds (class, listener) pairs, so the loop steps by two from the last pair,
		// notifying the most recently added listener first.
		for(int i = listeners.length - 2; i >= 0; i -= 2)
			if(listeners[i] == ActionListener.class)
				((ActionListener)listeners[i + 1]).actionPerformed(event);
	}

}

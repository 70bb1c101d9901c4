package syretix.gumunda.cgui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

//////////////////////////////////////////////////////////////////////////////
//
// -- CLASS NumberDocument --
//
// Model JNumberField: hanya menerima karakter angka dan tanda yang dipakai
// format desimalnya
//
//////////////////////////////////////////////////////////////////////////////
public class NumberDocument extends PlainDocument
{
	/**
	 * Text holding any character other than a digit, ',', '.' or '-' is refused as a whole.
	 */
	public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException
	{
		if (str == null)
			return;
		for (int i = 0; i < str.length(); i++)
		{
			char c = str.charAt(i);
			if (!Character.isDigit(c) && c != ',' && c != '.' && c != '-')
				return;
		}
		super.insertString(offset, str, attr);
	}
}

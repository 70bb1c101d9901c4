package syretix.gumunda.cgui;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;

//////////////////////////////////////////////////////////////////////////////
//
// -- CLASS GumundaInternalFrame
//
// class ini dipermukaan sebagai indikasi internal frame pada aplikasi GUMUNDACORE
//
///////////////////////////////////////////////////////////////////////////////
public class GumundaInternalFrame extends JInternalFrame
{
	///////////////////////////////////////////////////////////////////////////
	// member
	static final ImageIcon m_imageicon;

	//--- static constructor 
	static{
		// The path is relative, so it is resolved against the working directory the application is
		// started from.
		m_imageicon = new ImageIcon("images/gumunda.gif");
	}
	
	///////////////////////////////////////////////////////////////////////////
	// default constructor 
	public GumundaInternalFrame()
	{
		// Empty title; the frame is resizable, closable, maximizable and iconifiable.
		super("",true,true,true,true);	
		setFrameIcon(m_imageicon);
	}

	/**
	 * Returns the title, so a list or combo box shows the frame by its title, which is empty until
	 * one is set.
	 */
	public String toString()
	{
		return getTitle();
	}
}

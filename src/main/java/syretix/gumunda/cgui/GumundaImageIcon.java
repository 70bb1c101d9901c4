/*
 * Holds fields for a color image and a gray image, plus an inner Icon that always reports a 1 by 1
 * pixel size and paints nothing when asked to draw.
 */
package syretix.gumunda.cgui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.Icon;

//////////////////////////////////////////////////////////////////////////////
//
// -- CLASS GumundaImageIcon --
//
// Icon image
//
//////////////////////////////////////////////////////////////////////////////
public class GumundaImageIcon
{
	//////////////////////////////////////////////////////////////////////////
	// member data
	protected Image m_image;
	protected Image m_grayImage;
  
	class InnerIcon implements Icon
	{
		public int getIconWidth()
		{
			return 1;
		}
		
		public int getIconHeight()
		{
			return 1;
		}
		
		public void paintIcon(Component component, Graphics graphics, int cX, int cY)
		{
		}
	}
}

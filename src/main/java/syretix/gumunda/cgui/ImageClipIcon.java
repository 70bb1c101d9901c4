/*
 * Loads one image holding a grid of equal-sized cells and blocks until it is loaded. It then
 * derives a grayed copy from it. getIcon hands out small Icon objects that remember only a row and
 * column and call back into paintIcon. paintIcon copies that cell into a box inset by the margin,
 * using the gray copy for disabled components. If loading failed, it draws a white cross instead.
 */
package syretix.gumunda.cgui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.GrayFilter;
import javax.swing.Icon;

//////////////////////////////////////////////////////////////////////////////
//
// -- CLASS ImageClipIcon --
//
// Icon, yang terdiri dari banyak gambar, yang diambil berdasarkan indexnya,
// dua dimensi: iRow dan iColumn.
// iRow adalah index vertikal, bermula dari yang teratas='0'
// iColumn adalah index horisontal, bermula dari yang paling kiri='0'
//
//////////////////////////////////////////////////////////////////////////////
public class ImageClipIcon
{
	//////////////////////////////////////////////////////////////////////////
	// member data
	protected Image m_image;
	protected Image m_grayImage;
	protected int m_cXIcon;
	protected int m_cYIcon;
	protected int m_cMargin;
	protected int	m_cXPlaceholder;
	protected int	m_cYPlaceholder;
	
	public ImageClipIcon(Component componentTracker, URL urlImageFile, int cXIcon, int cYIcon, int cMargin)
	{
		m_cXIcon = cXIcon;
		m_cYIcon = cYIcon;
		m_cMargin = cMargin;
		// The icon's reported size adds the margin on both sides; a 16-pixel cell with margin 2
		// gives 20.
		m_cXPlaceholder = m_cXIcon + (m_cMargin << 1);
		m_cYPlaceholder = m_cYIcon + (m_cMargin << 1);
		m_image = Toolkit.getDefaultToolkit().getImage(urlImageFile);
		MediaTracker mediaTracker = new MediaTracker(componentTracker);
		mediaTracker.addImage(m_image, 0);
		try
		{
			// Blocking here means the gray image is ready, or both images are null, before any
			// icon is first painted.
			mediaTracker.waitForAll();
			if(mediaTracker.isErrorAny())
			{
				// Both images become null, so paintIcon falls through to drawing the cross.
				m_image = null;
				m_grayImage = null;
			}
			else
			{
				m_grayImage = GrayFilter.createDisabledImage(m_image);
			}
		}
		catch(InterruptedException interruptedexception)
		{
			// m_grayImage is left unassigned on this path, and paintIcon checks only m_image, so
			// the cross is drawn here as well.
			m_image = null;
		}
	}
  
	int getIconWidth()
	{
		return m_cXPlaceholder;
	}
  
	int getIconHeight()
	{
		return m_cYPlaceholder;
	}
	
	public Icon getIcon(int iRow, int iColumn)
	{
		// A new icon is made on every call, and row and column are not checked against the image's
		// bounds.
		return new InnerIcon(iRow, iColumn);
	}
  
	//////////////////////////////////////////////////////////////////////////
	// gambar potongan (iRow, iColumn); tanda silang bila gambar gagal dimuat
	//////////////////////////////////////////////////////////////////////////
	void paintIcon(Component component, Graphics graphics, int cX, int cY, int iRow, int iColumn)
	{
		if(m_image != null)
		{
			// Disabled components get the grayed copy at the same coordinates.
			if(component.isEnabled())
			{
				// The source rectangle is cell (iRow, iColumn): for 16x16 cells, row 1 column 2
				// reads x 32..48 and y 16..32. The destination has the same size, so the cell is
				// not scaled.
				graphics.
					drawImage(
						m_image,
						cX + m_cMargin,
            cY + m_cMargin, 
            cX + m_cXIcon + m_cMargin,
            cY + m_cYIcon + m_cMargin,
            iColumn * m_cXIcon,     
            iRow * m_cYIcon,
            (iColumn + 1) * m_cXIcon,
            (iRow + 1) * m_cYIcon,      
            component);
			}
			else
			{
				graphics.
					drawImage(
						m_grayImage,
						cX + m_cMargin,
						cY + m_cMargin,
						cX + m_cXIcon + m_cMargin,
						cY + m_cYIcon + m_cMargin,
						iColumn * m_cXIcon,
						iRow * m_cYIcon,
						(iColumn + 1) * m_cXIcon,
						(iRow + 1) * m_cYIcon,
						component);
			}
		}
		else
		{
			// The caller's color is saved and put back after the two white diagonals.
			Color colorOriginal = graphics.getColor();
			graphics.setColor(Color.white);
			graphics.drawLine(cX + m_cMargin, cY + m_cMargin, cX + m_cXIcon + m_cMargin, cY + m_cYIcon + m_cMargin);
			graphics.drawLine(cX + m_cMargin, cY + m_cYIcon + m_cMargin, cX + m_cXIcon + m_cMargin, cY + m_cMargin);
			graphics.setColor(colorOriginal);
		}
	}
	
	/**
	 * Only the indices live here; size, image and painting come from the outer instance, so all
	 * icons from one instance share its single loaded image.
	 */
	protected class InnerIcon implements Icon
	{
		int m_iRow;
		int m_iColumn;
    
		public InnerIcon(int iRow, int iColumn)
		{
			m_iRow = iRow;
			m_iColumn = iColumn;
		}
    
		public int getIconWidth()
		{
			return ImageClipIcon.this.getIconWidth();
		}
		
		public int getIconHeight()
		{
			return ImageClipIcon.this.getIconHeight();
		}

		public void paintIcon(Component component, Graphics graphics, int cX, int cY)
		{
			ImageClipIcon.this.paintIcon(component, graphics, cX, cY, m_iRow, m_iColumn);
		}
	}

}

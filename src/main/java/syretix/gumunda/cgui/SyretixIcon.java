/*
 * Loads an image from a file, waits until it is ready, and keeps a grayed copy for the disabled
 * state. getIcon hands out an Icon that draws the image at a fixed size centred in the whole
 * component. The gray copy is drawn when the component is disabled, and an outline rectangle when
 * loading failed.
 */
package syretix.gumunda.cgui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

import javax.swing.GrayFilter;
import javax.swing.Icon;

public class SyretixIcon {
  Image m_image;
  Image m_grayImage;
  int m_xwidth;
  int m_yheight;

  /**
   * waitForAll blocks until the image is loaded or fails. On a load error or interruption m_image
   * is null, which makes paintIcon draw the outline instead.
   */
  public SyretixIcon(Component component, String fileIcon, int xwidth, int yheight) {
    m_xwidth = xwidth;
    m_yheight = yheight;
    Toolkit toolKit = Toolkit.getDefaultToolkit();
    m_image = toolKit.createImage(fileIcon);
    MediaTracker mediaTracker = new MediaTracker(component);
    mediaTracker.addImage(m_image, 0);
    try {
      mediaTracker.waitForAll();
      if (mediaTracker.isErrorAny()) {
        m_image = null;
        component = null;
      }
      else {
        m_grayImage = GrayFilter.createDisabledImage(m_image);
      }
    }
    catch(InterruptedException interruptedException) {
      m_image = null;
    }
  }

  /**
   * Reports the size given to the constructor, not the image's own size; the image is scaled to
   * it.
   */
  int getIconWidth() {
    return m_xwidth;
  }

  int getIconHeight() {
    return m_yheight;
  }

  public Icon getIcon() {
    return new InnerIcon();
  }

  void paintIcon(Component component, Graphics graphics) {
    if (m_image != null) {
      if (component.isEnabled()) {
        // Centres within the component's bounds: a 30-pixel-wide button and a 16-pixel icon give x
        // = (30 - 16) / 2 = 7.
        graphics.drawImage(m_image, (int)(component.getBounds().getWidth()-m_xwidth)/2,
          (int)(component.getBounds().getHeight()-m_yheight)/2, m_xwidth, m_yheight, component);
      }
      else {
        graphics.drawImage(m_grayImage, (int)(component.getBounds().getWidth()-m_xwidth)/2,
          (int)(component.getBounds().getHeight()-m_yheight)/2, m_xwidth, m_yheight, component);
      }
    }
    else {
      // The outline starts 1 pixel in from the corner.
      graphics.drawRect(1, 1, (int)(component.getBounds().getWidth()-4), (int)(component.getBounds().getHeight()-4));
    }
  }

  // --------------------------------------
  // class InnerIcon
  // --------------------------------------

  protected class InnerIcon implements Icon {
    public int getIconWidth() {
      return SyretixIcon.this.getIconWidth();
    }

    public int getIconHeight() {
      return SyretixIcon.this.getIconHeight();
    }

    /**
     * The caller's x and y are ignored; placement comes from the component's bounds.
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
      SyretixIcon.this.paintIcon(c, g);
    }
  };

  // --------------------------------------
  // end class InnerIcon
  // --------------------------------------
}

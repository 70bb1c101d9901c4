package syretix.gumunda.print;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Panel that paints one image at its top-left corner; its preferred size is the image's size.
 */
public class ImagePanel extends JPanel {

    Image m_image;

    public ImagePanel(Image image) {
        // ImageIcon waits for the image to load, so its size is known here.
        ImageIcon icon = new ImageIcon(image);
        m_image = image;
        setPreferredSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.drawImage(m_image, 0, 0, this);
    }
}

/*
 * Writes a two-cell PNG sheet into a JUnit temporary directory and paints icons onto 20x20 images,
 * so single pixels can be sampled. ImageClipIcon draws one cell of the sheet, and SyretixIcon
 * draws the whole image centred. Both draw a gray copy when the component is disabled, and a
 * placeholder when the file cannot be read.
 */
package syretix.gumunda.cgui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IconTest
{
    @TempDir
    Path dir;

    /** A sheet of two 8x8 cells side by side, red then blue. */
    File sheet() throws Exception
    {
        // The sheet is 16 by 8: red on the left half and blue on the right.
        BufferedImage image = new BufferedImage(16, 8, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.red);
        g.fillRect(0, 0, 8, 8);
        g.setColor(Color.blue);
        g.fillRect(8, 0, 8, 8);
        g.dispose();
        File file = dir.resolve("sheet.png").toFile();
        ImageIO.write(image, "png", file);
        return file;
    }

    static BufferedImage paint(Icon icon, JLabel component)
    {
        BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        // A new TYPE_INT_RGB image starts black, so any pixel the icon does not paint reads as
        // black.
        icon.paintIcon(component, g, 0, 0);
        g.dispose();
        return image;
    }

    /**
     * A pixel counts as gray only if its three channels are equal and not zero, so the black
     * background does not pass.
     */
    static boolean gray(int rgb)
    {
        Color c = new Color(rgb);
        return c.getRed() == c.getGreen() && c.getGreen() == c.getBlue() && c.getRed() > 0;
    }

    @Test
    void clipIconDrawsItsSheetCellGrayWhenDisabledAndACrossWhenTheFileFails() throws Exception
    {
        JLabel label = new JLabel();
        ImageClipIcon clip = new ImageClipIcon(label, sheet().toURI().toURL(), 8, 8, 2);
        // Cell 1 is the blue one. The icon reports a width of 12 for an 8-pixel cell, and the cell
        // lands over pixel (5,5) while (1,1) stays background.
        Icon icon = clip.getIcon(0, 1);
        assertEquals(12, icon.getIconWidth());

        BufferedImage shown = paint(icon, label);
        assertEquals(Color.blue.getRGB(), shown.getRGB(5, 5));
        assertEquals(Color.black.getRGB(), shown.getRGB(1, 1));

        // The gray copy is filtered in the background; wait for it as a repaint would.
        new ImageIcon(clip.m_grayImage);
        label.setEnabled(false);
        assertTrue(gray(paint(icon, label).getRGB(5, 5)));

        // For an unreadable file, white marks appear against the black background.
        ImageClipIcon missing = new ImageClipIcon(label, new File(dir.toFile(), "tidak.png").toURI().toURL(), 8, 8, 2);
        BufferedImage cross = paint(missing.getIcon(0, 0), label);
        assertEquals(Color.white.getRGB(), cross.getRGB(4, 4));
        assertEquals(Color.white.getRGB(), cross.getRGB(4, 8));
        assertEquals(Color.black.getRGB(), cross.getRGB(6, 3));
    }

    @Test
    void syretixIconCentresTheWholeImageGrayWhenDisabledAndAnOutlineWhenTheFileFails() throws Exception
    {
        JLabel label = new JLabel();
        label.setBounds(0, 0, 20, 20);
        // A 16 by 8 image centred in the 20 by 20 label starts at (2,6). Red then covers x 2 to 9
        // and blue covers x 10 to 17 on row 8, while (4,2) lies above the image.
        SyretixIcon syretix = new SyretixIcon(label, sheet().getPath(), 16, 8);
        Icon icon = syretix.getIcon();

        BufferedImage shown = paint(icon, label);
        assertEquals(Color.red.getRGB(), shown.getRGB(4, 8));
        assertEquals(Color.blue.getRGB(), shown.getRGB(14, 8));
        assertEquals(Color.black.getRGB(), shown.getRGB(4, 2));

        new ImageIcon(syretix.m_grayImage);
        label.setEnabled(false);
        assertTrue(gray(paint(icon, label).getRGB(4, 8)));

        BufferedImage outline = paint(new SyretixIcon(label, dir.resolve("tidak.png").toString(), 16, 8).getIcon(), label);
        // With no image, a pixel near the left edge is painted while the middle stays black.
        assertNotEquals(Color.black.getRGB(), outline.getRGB(1, 10));
        assertEquals(Color.black.getRGB(), outline.getRGB(10, 10));
    }
}

/*
 * A stub PrintingModule reports three pages and records the page index, width, x and scale of the
 * last print call. This shows how PrintingDialog, PrintingPage and PrintingDirect call the module.
 * The preview builds one PrintingPage per page and zooms by 1.25 in and 0.75 out. Preview painting
 * scales by screen resolution over 72 times the zoom, while printing draws at scale 1.
 */
package syretix.gumunda.cgui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.print.Printable;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

import syretix.gumunda.Gui;

class PrintingTest
{
    /** Three pages whatever the size; remembers how the last page was drawn. */
    static class ThreePages extends PrintingModule
    {
        /**
         * Filled by print. m_page starts at -1 so a call can be told from none.
         */
        double m_width, m_x, m_scale;
        int m_page = -1;

        public int init(Graphics2D g2, Font usedFont, double width, double height)
        {
            // The page count returned here is what the dialog and PrintingDirect book.
            return 3;
        }

        public void print(Graphics2D g2, Font usedFont, double width, double height, double x, double y, int pageIndex)
        {
            m_width = width;
            m_x = x;
            m_scale = g2.getTransform().getScaleX();
            m_page = pageIndex;
        }

        public String toString() { return "Tiga"; }

        /**
         * The size of 10 is checked against the dialog's m_usedFont after it closes.
         */
        public Font getUsedFont() { return new Font("Dialog", Font.PLAIN, 10); }
    }

    static Graphics2D graphics()
    {
        return new BufferedImage(900, 600, BufferedImage.TYPE_INT_RGB).createGraphics();
    }

    @Test
    void previewStacksTheModulePagesAndZoomsThem() throws Exception
    {
        ThreePages module = new ThreePages();
        JFrame frame = new JFrame();
        frame.setBounds(0, 0, 800, 600);
        PrintingDialog[] dialog = new PrintingDialog[1];
        // The handler is registered before the modal dialog is shown, and runs once all three
        // pages exist.
        Gui.when(PrintingDialog.class, d -> d.m_pages.size() == 3, d -> {
            assertEquals(3, d.m_books.getNumberOfPages());
            assertEquals(3, d.m_printingPanel.getComponentCount());
            // The zoom buttons share a container with the page control.
            assertSame(d.m_page.getParent(), d.m_zoomin.getParent());
            assertSame(d.m_page.getParent(), d.m_zoomout.getParent());
            PrintingPage page = (PrintingPage) d.m_pages.elementAt(2);
            int width = page.getPreferredSize().width;
            d.m_zoomin.doClick();
            // Zooming in widens the page by 1.25, allowing one pixel for rounding.
            assertEquals(width * 1.25, page.getPreferredSize().width, 1);
            // Each activation of the dialog builds the pages anew.
            d.initPages();
            assertEquals(3, d.m_pages.size());
            d.dispose();
        });
        Gui.edt(() -> {
            dialog[0] = new PrintingDialog(frame, module);
            dialog[0].setVisible(true);
        });
        Gui.check();
        assertEquals(10, dialog[0].m_usedFont.getSize());
        frame.dispose();
    }

    @Test
    void zoomScalesThePreviewButNotThePrint() throws Exception
    {
        ThreePages module = new ThreePages();
        PrintingPage page = new PrintingPage(1);
        page.setPrintingModule(module);
        int width = page.getPreferredSize().width;
        // Screen pixels per inch over 72 points per inch gives the pixels drawn for each point in
        // the preview.
        double screen = Toolkit.getDefaultToolkit().getScreenResolution() / 72d;

        page.zoomOut();
        assertEquals(width * 0.75, page.getPreferredSize().width, 1);
        page.setSize(page.getPreferredSize());
        page.paint(graphics());
        // Painting applies the screen factor times the 0.75 zoom.
        assertEquals(screen * 0.75, module.m_scale, 1e-9);

        assertEquals(Printable.PAGE_EXISTS, page.print(graphics(), page.m_pageFormat, 1));
        // Printing ignores both the zoom and the screen resolution and draws at scale 1.
        assertEquals(1.0, module.m_scale, 1e-9);
    }

    @Test
    void directPrintingBooksEveryPageAndEachPrintsItsIndex() throws Exception
    {
        ThreePages module = new ThreePages();
        PrintingDirect direct = new PrintingDirect(module, graphics());
        assertEquals(3, direct.m_books.getNumberOfPages());
        // 612 points is 8.5 inches at 72 points per inch.
        assertEquals(612, direct.getPageFormat().getWidth(), 1e-9);

        direct.m_books.getPrintable(2).print(graphics(), direct.m_books.getPageFormat(2), 2);
        assertEquals(2, module.m_page);
        // 28.8 points is a 0.4-inch margin, and 612 minus twice 28.8 gives the 554.4 width.
        assertEquals(28.8, module.m_x, 1e-9);
        assertEquals(554.4, module.m_width, 1e-9);
    }
}

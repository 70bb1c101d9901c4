/*
 * Drives the print preview dialog with a stub module that always reports three pages. The first
 * test checks that zoom-out shrinks pages and that a custom A5 landscape setup rebuilds the pages
 * with the new format. The second test checks a single page on its own: it forwards mouse events
 * to its module, passes its index when printed, and resizes to a landscape format.
 */
package syretix.gumunda.print;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.text.SimpleDateFormat;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import syretix.gumunda.Gui;
import syretix.gumunda.cgui.DateFrame;
import syretix.gumunda.cgui.GumundaMainFrame;
import syretix.gumunda.cgui.PeriodeFrame;

class GumundaPrintingTest
{
    /** Three pages whatever the size; remembers the last page drawn and the mouse. */
    static class ThreePages extends GumundaPrintingModule
    {
        /**
         * m_page starts at -1 so a module that was never printed can be told apart; m_pages and
         * m_left keep the arguments of the last print call.
         */
        int m_page = -1, m_pages, m_clicks, m_moves;
        double m_left;

        /**
         * Always returns 3 whatever the size, so the page count is still three after the paper
         * changes.
         */
        public int init(Graphics2D g2, Font usedFont, double width, double height, double fontRes, int iPageIndex) { return 3; }

        public void print(Graphics2D g2, Font usedFont, double width, double height, double left, double top,
                          double fontRes, int iPageIndex, int pages)
        {
            m_page = iPageIndex;
            m_pages = pages;
            m_left = left;
        }

        public String toString() { return "Tiga"; }
        public void mouseClicked(MouseEvent event) { m_clicks++; }
        public void mouseMoved(MouseEvent event) { m_moves++; }
        public void mouseExited(MouseEvent event) {}
        public void mouseEntered(MouseEvent event) {}
        public void mouseReleased(MouseEvent event) {}
        public void mousePressed(MouseEvent event) {}
        public void mouseDragged(MouseEvent event) {}
        public void setTitle(String title) {}
        public String getPageSubTitle(int iPage) { return ""; }
        public void setPeriodeFrame(PeriodeFrame periodeq) {}
        public void setDateFrame(DateFrame datefrm) {}
        public void setAllData(Vector allData) {}
        public void setDateFormat(SimpleDateFormat formatDate) {}
    }

    /**
     * Casts element i of the dialog's m_pages vector.
     */
    static GumundaPrintingPage page(GumundaPrintingDialog d, int i)
    {
        return (GumundaPrintingPage) d.m_pages.elementAt(i);
    }

    @Test
    void previewBuildsTheModulePagesAndPaperSetupRebuildsThem() throws Exception
    {
        ThreePages module = new ThreePages();
        GumundaMainFrame frame = new GumundaMainFrame(null, 1L);
        // Lets the callback hand the page format size out, so it can be asserted after the dialog
        // is gone.
        double[] size = new double[2];
        // Registered before the dialog is created below; its condition is that the page vector
        // holds three pages.
        Gui.when(GumundaPrintingDialog.class, d -> d.m_pages.size() == 3, d -> {
            assertEquals(3, d.m_books.getNumberOfPages());
            int width = page(d, 1).getPreferredSize().width;
            d.m_zoomout.doClick();
            // One zoom-out click scales the preferred width to three quarters, for example 600 to
            // 450, with a tolerance of one pixel for rounding.
            assertEquals(width * 0.75, page(d, 1).getPreferredSize().width, 1);

            GumundaCustomPaper paper = new GumundaCustomPaper(d, module);
            paper.m_cbPaper.setSelectedItem("A5");
            paper.m_rbLanscape.doClick();
            // A5 is 5.83 by 8.27 inches, so in landscape its width field reads the long side.
            assertEquals("8.27", paper.m_tfWidth.getText());
            paper.m_btOk.doClick();
            // Right after OK only one page exists; the rest appear once the panel is painted.
            assertEquals(1, d.m_pages.size());
            // Painting at once rebuilds the page vector, which is then back at three pages.
            d.sp.m_printingpanel.paintImmediately(0, 0, 2000, 2000);
            PageFormat format = d.m_books.getPageFormat(0);
            size[0] = format.getWidth();
            size[1] = format.getHeight();
            assertEquals(PageFormat.LANDSCAPE, format.getOrientation());
            assertEquals(2, page(d, 0).m_iZoomIndex);
            assertEquals(3, d.m_pages.size());
            assertEquals(3, d.m_books.getNumberOfPages());
            d.dispose();
        });
        Gui.edt(() -> new GumundaPrintingDialog(frame, module).setVisible(true));
        Gui.check();
        // PageFormat sizes are in points, 72 per inch: 8.27 * 72 = 595.44 wide and 5.83 * 72 =
        // 419.76 high.
        assertEquals(8.27 * 72, size[0], 0.01);
        assertEquals(5.83 * 72, size[1], 0.01);
        frame.dispose();
    }

    @Test
    void pageHandsMouseEventsToItsModulePrintsItsIndexAndSizesByItsFormat() throws Exception
    {
        ThreePages module = new ThreePages();
        GumundaPrintingPage page = new GumundaPrintingPage(null, 2, false);
        page.setPrintingModule(module);
        // A click and a move are dispatched, so each module counter should end at exactly one.
        page.dispatchEvent(new MouseEvent(page, MouseEvent.MOUSE_CLICKED, 0, 0, 10, 10, 1, false, MouseEvent.BUTTON1));
        page.dispatchEvent(new MouseEvent(page, MouseEvent.MOUSE_MOVED, 0, 0, 12, 10, 0, false));
        assertEquals(1, module.m_clicks);
        assertEquals(1, module.m_moves);

        Graphics2D g2 = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).createGraphics();
        // print returns 0 and hands page index 2 on to the module; the left margin of 72 points is
        // one inch.
        assertEquals(0, page.print(g2, page.m_pageFormat, 2));
        assertEquals(2, module.m_page);
        assertEquals(72, module.m_left, 1e-9);

        PageFormat landscape = new PageFormat();
        landscape.setOrientation(PageFormat.LANDSCAPE);
        // Reformatting with a landscape PageFormat makes the preferred size wider than it is tall.
        page.reformatPage(landscape);
        assertTrue(page.getPreferredSize().width > page.getPreferredSize().height);
    }
}

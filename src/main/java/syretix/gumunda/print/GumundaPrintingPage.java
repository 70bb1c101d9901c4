/*
 * One report page, drawn on screen at a zoom factor and printed through Printable, with the
 * content supplied by a GumundaPrintingModule. Paper size and margins are held in inches, in
 * points (1/72 inch) for building the Paper, and, after reformatPage, in screen pixels for drawing
 * and for the panel size. The page created with the flag set finds the page count while painting
 * and adds the other pages to its GumundaPrintingDialog. print draws the same content in points
 * for the printer.
 */
package syretix.gumunda.print;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JPanel;

public class GumundaPrintingPage extends JPanel
        implements Printable {
    /**
     * Paper size and margins in inches, Letter by default: 8.5 by 11 with 1-inch margins.
     */
    double WIDTH = 8.5D,
            HEIGHT = 11D,
            MARGIN_TOP = 1.0D,
            MARGIN_BOTTOM = 1.0D,
            MARGIN_LEFT = 1.0D,
            MARGIN_RIGHT = 1.0D;

    public static final int STANDARD_RESOLUTION = 72;

    /**
     * The same values in points, 612 by 792 with 72-point margins, until reformatPage turns them
     * into screen pixels.
     */
    double m_width = WIDTH * STANDARD_RESOLUTION,
            m_height = HEIGHT * STANDARD_RESOLUTION,
            m_top = MARGIN_TOP * STANDARD_RESOLUTION,
            m_bottom = MARGIN_BOTTOM * STANDARD_RESOLUTION,
            m_left = MARGIN_LEFT * STANDARD_RESOLUTION,
            m_right = MARGIN_RIGHT * STANDARD_RESOLUTION;

    /**
     * Zoom steps; m_iZoomIndex picks one and starts at 3, which is 1.0.
     */
    protected static final double ZOOM_FACTORS[] = {0.25D, 0.5D, 0.75D, 1.0D, 1.25D, 1.5D, 1.75D};

    //------- Parameter font ----------//
    public int m_iZoomIndex = 3;    
    public Font m_font = new Font("Arial", Font.PLAIN, 12);
    public PageFormat m_pageFormat = new PageFormat();

    int res = Toolkit.getDefaultToolkit().getScreenResolution();
    double m_fontRes = 1.0D;
    /**
     * Font scale for printing, from screen pixels to points: at 96 dpi it is 72 / 96 = 0.75, while
     * screen drawing uses m_fontRes, 1.0.
     */
    double m_fontStandar = m_fontRes * ((double) STANDARD_RESOLUTION / res);
    GumundaPrintingModule m_printingModule;
    GumundaPrintingDialog m_printingDialog = null;

    public int m_iPageIndex;
    
    /**
     * Page count from the module's last init on screen; it stays 1 until this page has painted.
     */
    int pages = 1;
    /**
     * Set only on the page that should add the others, and cleared on its first paint.
     */
    boolean m_bFlag;

    public GumundaPrintingPage(Component owner, int iPageIndex, boolean flag) {
        m_bFlag = flag;
        // Follow-up pages are added only when the owner is a dialog.
        if(owner instanceof GumundaPrintingDialog)
            m_printingDialog = (GumundaPrintingDialog)owner;
        m_iPageIndex = iPageIndex;
        setBackground(Color.white);
        setPaperDefault();
        reformatPage(m_pageFormat);
    }

    /**
     * Expects m_width and the margins in points, as they are at construction and right after
     * setNewPaper; after reformatPage they hold pixels. The imageable area is the paper less the
     * margins, 468 by 648 by default.
     */
    public void setPaperDefault() {
        Paper paper = new Paper();
        paper.setSize(m_width, m_height);
        paper.setImageableArea(m_left, m_top, m_width - (m_left + m_right), m_height - (m_top + m_bottom));
        m_pageFormat.setPaper(paper);
    }

    public void setZoomFactors(int iZoomIndex) {
        m_iZoomIndex = iZoomIndex;
    }

    public void setUsedFont(Font font) {
        m_font = font;
    }

    public Font getUsedFont() {
        return m_font;
    }

    public int getPages() {
        return pages;
    }
    
    /**
     * pf replaces the held format first, so the sizes are read from it.
     */
    public void reformatPage(PageFormat pf) {
        // Sizes come in points; getWidth and getHeight follow the orientation, and bottom and
        // right are derived as in 792 - 72 - 648 = 72. Each value is scaled by res / 72, so at 96
        // dpi 612 becomes 816 pixels. The panel size is then multiplied by the zoom: 816 by 1056
        // at 1.0, or 204 by 264 at 0.25.
        m_pageFormat = pf;
        int res = Toolkit.getDefaultToolkit().getScreenResolution();
        m_width = m_pageFormat.getWidth();
        m_height = m_pageFormat.getHeight();
        m_left = m_pageFormat.getImageableX();
        m_top = m_pageFormat.getImageableY();
        m_bottom = m_height - m_top - m_pageFormat.getImageableHeight();
        m_right = m_width - m_left - m_pageFormat.getImageableWidth();
        m_width *= (double) res / STANDARD_RESOLUTION;
        m_height *= (double) res / STANDARD_RESOLUTION;
        m_left *= (double) res / STANDARD_RESOLUTION;
        m_top *= (double) res / STANDARD_RESOLUTION;
        m_right *= (double) res / STANDARD_RESOLUTION;
        m_bottom *= (double) res / STANDARD_RESOLUTION;
        System.out.println(m_width);
        setPreferredSize(new Dimension((int)Math.round(m_width * ZOOM_FACTORS[m_iZoomIndex]), (int)Math.round(m_height * ZOOM_FACTORS[m_iZoomIndex])));
        setSize(new Dimension((int)Math.round(m_width * ZOOM_FACTORS[m_iZoomIndex]), (int)Math.round(m_height * ZOOM_FACTORS[m_iZoomIndex])));
    }

    public double getWidthPaper(){
        return WIDTH;
    }

    public double getHeightPaper(){
        return HEIGHT;
    }

    public double getMarginTop(){
        return MARGIN_TOP;
    }

    public double getMarginBottom(){
        return MARGIN_BOTTOM;
    }

    public double getMarginLeft(){
        return MARGIN_LEFT;
    }

    public double getMarginRight(){
        return MARGIN_RIGHT;
    }

    public void setNewPaper(double Width, double Height, double Top,
                            double Bottom, double Right, double Left){
        // Values are in inches and are kept for the getters; for a non-portrait format width and
        // height are swapped and the margins rotated, then setPaperDefault rebuilds the paper.
        WIDTH = Width;
        HEIGHT = Height;
        MARGIN_TOP = Top;
        MARGIN_BOTTOM = Bottom;
        MARGIN_RIGHT = Right;
        MARGIN_LEFT = Left;
        if(m_pageFormat.getOrientation() != PageFormat.PORTRAIT){
            m_width = Height * STANDARD_RESOLUTION;
            m_height = Width * STANDARD_RESOLUTION;
            m_left = Top * STANDARD_RESOLUTION;
            m_top = Right * STANDARD_RESOLUTION;
            m_right = Bottom * STANDARD_RESOLUTION;
            m_bottom = Left * STANDARD_RESOLUTION;
        }else{
            m_width = Width * STANDARD_RESOLUTION;
            m_height = Height * STANDARD_RESOLUTION;
            m_left = Left * STANDARD_RESOLUTION;
            m_top = Top * STANDARD_RESOLUTION;
            m_right = Right * STANDARD_RESOLUTION;
            m_bottom = Bottom * STANDARD_RESOLUTION;
        }
        // The fields still hold points here, as setPaperDefault needs; they become pixels only
        // when reformatPage next runs.
        setPaperDefault();
    }

    public void setPageFormat(PageFormat pageFormat){
        m_pageFormat = pageFormat;
    }

    public void setPrintingModule(GumundaPrintingModule printingmodule) {
        m_printingModule = printingmodule;
        // The module handles the mouse on the page it draws.
        addMouseListener(printingmodule);
        addMouseMotionListener(printingmodule);
    }

    /**
     * True while a larger factor remains; index 6, which is 1.75, is the top.
     */
    public boolean canZoomIn() {
        return m_iZoomIndex < ZOOM_FACTORS.length - 1;
    }

    public boolean canZoomOut() {
        return m_iZoomIndex > 0;
    }

    /**
     * The index stays inside the table, so a call at either end does nothing.
     */
    public void zoomIn() {
        if(m_iZoomIndex < ZOOM_FACTORS.length - 1) {
            m_iZoomIndex++;
            reformatPage(m_pageFormat);
        }
    }

    public void zoomOut() {
        if(m_iZoomIndex > 0) {
            m_iZoomIndex--;
            reformatPage(m_pageFormat);
        }
    }

    /**
     * Zoom is applied by scaling the graphics, so the module always works in unzoomed pixels, and
     * the width and height it gets are the paper less the margins. init runs on every paint and
     * refreshes pages.
     */
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D)g;
        g2.setFont(m_font);
        g2.setStroke(new BasicStroke(0.5F));
        g2.scale(ZOOM_FACTORS[m_iZoomIndex], ZOOM_FACTORS[m_iZoomIndex]);
        pages = m_printingModule.init(g2, m_font, m_width - (m_left + m_right), m_height - (m_top + m_bottom), m_fontRes, m_iPageIndex);
        m_printingModule.print(g2, m_font, m_width - (m_left + m_right), m_height - (m_top + m_bottom), m_left, m_top, m_fontRes, m_iPageIndex, pages);
        // Runs once, because the flag is cleared before the loop and the new pages get the cleared
        // flag, so repaints never add pages twice. If init returns 3, pages 1 and 2 are created
        // with this page's module, zoom, format and font and added to the dialog.
        if(m_printingDialog != null && m_bFlag) {
            m_bFlag = false;
            for(int i = 1; i < pages; i++) {
                GumundaPrintingPage page = new GumundaPrintingPage(m_printingDialog, i, m_bFlag);
                page.setPrintingModule(m_printingModule);
                page.setZoomFactors(m_iZoomIndex);
                page.reformatPage(m_pageFormat);
                page.setUsedFont(m_font);
                m_printingDialog.addPage(page);
            }
        }
    }

    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex)
            throws PrinterException {
        Graphics2D g2 = (Graphics2D)graphics;
        // The book passes this page's own index; sizes come from the page format in points.
        m_printingModule.init(g2, m_font, m_pageFormat.getImageableWidth(), m_pageFormat.getImageableHeight(), m_fontStandar, pageIndex);
        m_printingModule.print(g2, m_font, m_pageFormat.getImageableWidth(), m_pageFormat.getImageableHeight(), m_pageFormat.getImageableX(), m_pageFormat.getImageableY(), m_fontStandar, pageIndex, pages);
        // PAGE_EXISTS is returned for every index because the Book decides how many pages are
        // printed; pages is the count from the last screen paint.
        return PAGE_EXISTS;
    }
}

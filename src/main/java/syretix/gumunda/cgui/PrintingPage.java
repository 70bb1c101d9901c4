/*
 * Stands for one page of a PrintingModule, both as a white panel for on-screen preview and as a
 * Printable for the printer. Either way the module draws the page into the imageable area. Sizes
 * are kept in points, 72 to the inch. The preview scales them by screen resolution and zoom, while
 * print passes the printer's PageFormat through. reformatPage takes a new PageFormat and
 * recomputes the margins and panel size from it.
 */
package syretix.gumunda.cgui;

import java.awt.BasicStroke;
import java.awt.Color;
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

public class PrintingPage extends JPanel implements Printable {
  static final double WIDTH = 8.27;
  static final double HEIGHT = 5.845;
  static final double MARGIN_TOP = 0.4;
  static final double MARGIN_BOTTOM = 0.4;
  static final double MARGIN_LEFT = 0.4;
  static final double MARGIN_RIGHT = 0.4;
  public static final int STANDARD_RESOLUTION = 72;

  /**
   * Default paper before reformatPage: 8.27 x 72 = 595.44 by 5.845 x 72 = 420.84 points, with 0.4
   * x 72 = 28.8-point margins.
   */
  double m_width = WIDTH * STANDARD_RESOLUTION;
  double m_height = HEIGHT * STANDARD_RESOLUTION;
  double m_top = MARGIN_TOP * STANDARD_RESOLUTION;
  double m_bottom = MARGIN_BOTTOM * STANDARD_RESOLUTION;
  double m_left = MARGIN_LEFT * STANDARD_RESOLUTION;
  double m_right = MARGIN_RIGHT * STANDARD_RESOLUTION;

  protected Font m_font = new Font("Dialog", Font.PLAIN, 12);
  protected PageFormat m_pageFormat;
  protected PrintingModule m_printingModule;

  protected static final double[] ZOOM_FACTORS = {
    0.25,
    0.50,
    0.75,
    1.00,
    1.25,
    1.50,
    1.75
  };

  /**
   * Index into ZOOM_FACTORS; 3 selects 1.00.
   */
  public int m_iZoomIndex = 3;

  protected int m_iPageIndex;
  /**
   * Screen dots per inch, read once for each page and used to turn points into pixels.
   */
  int res = Toolkit.getDefaultToolkit().getScreenResolution();

  double m_fontRes = 1.0;
  double m_fontStandar = m_fontRes * ((double) STANDARD_RESOLUTION / res);

  public PrintingPage(int iPageIndex) {
    m_iPageIndex = iPageIndex;
    setBackground(Color.white);
    Paper paper = new Paper();
    paper.setSize(m_width, m_height);
    paper.setImageableArea(m_left, m_top, m_width - (m_left + m_right),
      m_height - (m_top + m_bottom));
    m_pageFormat = new PageFormat();
    m_pageFormat.setPaper(paper);
    reformatPage(m_pageFormat);
  }

  public void setUsedFont(Font f) {
    m_font = f;
  }

  public Font getUsedFont() {
    return m_font;
  }

  public void setOrientationPaper(int orientation) {
    m_pageFormat.setOrientation(orientation);
    reformatPage(m_pageFormat);
  }

  public void reformatPage(PageFormat pf) {
    m_width = pf.getWidth();
    m_height = pf.getHeight();
    m_left = pf.getImageableX();
    m_top = pf.getImageableY();
    // The bottom and right margins are what the imageable area leaves over: a 388.8-point height
    // with the area starting at 28.8 and 331.2 high gives a 28.8-point bottom margin.
    m_bottom = m_height - m_top - pf.getImageableHeight();
    m_right = m_width - m_left - pf.getImageableWidth();
    // Screen size is points x res/72 x zoom. For example, 612 points at 96 dpi and zoom 1.00 gives
    // 816 px.
    double scale = (double) res / STANDARD_RESOLUTION * ZOOM_FACTORS[m_iZoomIndex];
    setPreferredSize(new Dimension(
      (int) Math.round(m_width * scale),
      (int) Math.round(m_height * scale)));
    setSize(new Dimension(
      (int) Math.round(m_width * scale),
      (int) Math.round(m_height * scale)));
    // The given PageFormat is kept, not copied, and later zoom steps reuse it.
    m_pageFormat = pf;
  }

  public boolean canZoomIn() {
    return m_iZoomIndex < ZOOM_FACTORS.length - 1;
  }

  public boolean canZoomOut() {
    return m_iZoomIndex > 0;
  }

  /**
   * Stops at the last factor, 1.75, rather than running past the table; zoomOut likewise stops at
   * 0.25.
   */
  public void zoomIn() {
    if (m_iZoomIndex < ZOOM_FACTORS.length - 1) {
      m_iZoomIndex++;
      reformatPage(m_pageFormat);
    }
  }

  public void zoomOut() {
    if (m_iZoomIndex > 0) {
      m_iZoomIndex--;
      reformatPage(m_pageFormat);
    }
  }

  public void setPrintingModule(PrintingModule printingmodule) {
    m_printingModule = printingmodule;
  }

  /**
   * Returns the module's page count for the current font and for the imageable width and height in
   * points.
   */
  public int initPages(Graphics2D graphics2D) {
    return m_printingModule.init(graphics2D, m_font,
     m_width - (m_left + m_right), m_height - (m_top + m_bottom));
  }

  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D graphics2D = (Graphics2D)g;
    double scale = (double) res / STANDARD_RESOLUTION * ZOOM_FACTORS[m_iZoomIndex];
    // After scaling, one point maps to res / 72 pixels times the zoom, so the module draws in
    // points. The left and top margins are passed as the drawing offset, and m_iPageIndex picks
    // which page to draw.
    graphics2D.scale(scale, scale);
    graphics2D.setFont(m_font);
    graphics2D.setStroke(new BasicStroke(0.5f));
    m_printingModule.print(graphics2D, m_font, m_width - (m_left + m_right),
      m_height - (m_top + m_bottom), m_left, m_top, m_iPageIndex);
  }

  /**
   * The page index comes from the printer job; pages are appended to the Book in order, so it
   * matches the Book position. PAGE_EXISTS is returned for any index, leaving the page count to
   * the Book.
   */
  public int print(Graphics graphics, PageFormat pageFormat,
    int pageIndex) throws PrinterException {
    Graphics2D graphics2D = (Graphics2D)graphics;
    graphics2D.scale(1, 1);
    m_printingModule.print(graphics2D, m_font,
      pageFormat.getImageableWidth(), pageFormat.getImageableHeight(),
      pageFormat.getImageableX(), pageFormat.getImageableY(), pageIndex);
    return PAGE_EXISTS;
  }

}

/*
 * Builds the pages of a PrintingModule into a Book and prints them without a preview. The
 * constructor runs initPages at once, using the Graphics2D given by the caller to measure, so the
 * module's page count is known before onPrint shows the print dialog. Paper and font follow the
 * same defaults as the preview dialog: 612 by 388.8 points with 28.8-point margins and the
 * module's own font.
 */
package syretix.gumunda.cgui;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;

import javax.swing.JOptionPane;

public class PrintingDirect {

  Font m_usedFont = new Font("Dialog", Font.PLAIN, 12);
  PageFormat m_pageFormat = new PageFormat();
  Book m_books = new Book();
  PrintingModule m_printingModule;
  Graphics2D m_graphics2D;
  boolean m_reformat = false;
  boolean m_refont = false;
  int m_pageOrientation = PageFormat.PORTRAIT;

  /**
   * Pages are built here, so an orientation set afterwards only takes effect if initPages is
   * called again.
   */
  public PrintingDirect(PrintingModule printingModule, Graphics2D graphics2D) {
    m_printingModule = printingModule;
    m_graphics2D = graphics2D;
    initPages();
  }

  public PageFormat getPageFormat() {
    return m_pageFormat;
  }

  public void setPageOrientation(int pageOrientation) {
    m_pageOrientation = pageOrientation;
  }

  /**
   * A page only joins the Book here; nothing is shown on screen.
   */
  public void addPage(PrintingPage page) {
    m_books.append(page, m_pageFormat);
  }

  public void initPages() {
    m_books = new Book();
    PrintingPage temppage = new PrintingPage(0);
    temppage.setPrintingModule(m_printingModule);
    if (!m_reformat) {
      m_pageFormat = temppage.m_pageFormat;
      double width = 612;
      double height = 388.8;
      double left = 28.8;
      double right = 28.8;
      double top = 28.8;
      double bottom = 28.8;
      Paper paper = new Paper();
      paper.setSize(width, height);
      paper.setImageableArea(left, top, width - (left + right),
        height - (top + bottom));
      m_pageFormat.setPaper(paper);
      m_pageFormat.setOrientation(m_pageOrientation);
    }
    if (!m_refont)
      m_usedFont = m_printingModule.getUsedFont();
    PrintingPage page = new PrintingPage(0);
    page.setPrintingModule(m_printingModule);
    page.reformatPage(m_pageFormat);
    page.setUsedFont(m_usedFont);
    // Measuring uses the caller's Graphics2D, which is not disposed here and stays owned by the
    // caller.
    int pages = page.initPages(m_graphics2D);
    addPage(page);
    for(int i=1;i<pages;i++) {
      PrintingPage nextpage = new PrintingPage(i);
      nextpage.setPrintingModule(m_printingModule);
      nextpage.reformatPage(m_pageFormat);
      nextpage.setUsedFont(m_usedFont);
      addPage(nextpage);
    }
  }

  /**
   * With a null parent the failure message is not tied to any window.
   */
  public void onPrint() {
    PrinterJob pj = PrinterJob.getPrinterJob();
    pj.setPageable(m_books);
    if (pj.printDialog()) {
      try {
        pj.print();
      } catch(Exception pe) {
        JOptionPane.showMessageDialog(null, "Pencetakan gagal: " + pe, "Perhatian",
          JOptionPane.WARNING_MESSAGE);
      }
    }
  }

}

/*
 * Shows a modal print preview of a PrintingModule's content as a column of PrintingPage panels,
 * and prints the same pages through a Book. initPages rebuilds the pages each time the window is
 * activated. It sets up the paper format unless the user picked one, takes the font from the
 * module unless the user picked one, measures with the Graphics of a temporary page, and then adds
 * one panel per page the module reports. The toolbar prints, zooms every page one step, and opens
 * page setup and font choice. Those two only store the choice for the next rebuild.
 */
package syretix.gumunda.cgui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;

public class PrintingDialog extends JDialog implements ActionListener {

  JFrame m_owner;
  JButton m_page;
  JButton m_font;
  JButton m_print;
  JButton m_zoomout;
  JButton m_zoomin;

  JPanel m_printingPanel = new JPanel();
  JScrollPane m_scrollPane = new JScrollPane();
  /**
   * Preview pages in page order; addPage feeds both this list and m_books, and initPages resets
   * both, so they hold the same pages in the same order.
   */
  Vector m_pages = new Vector();

  GridBagLayout m_pageLayout = new GridBagLayout();
  GridBagConstraints m_pageConstraints = new GridBagConstraints();
  Font m_usedFont = new Font("Dialog", Font.PLAIN, 12);
  PageFormat m_pageFormat = new PageFormat();
  Book m_books = new Book();

  PrintingModule m_printingModule;
  /**
   * Set once the user confirms a page setup; from then on initPages keeps m_pageFormat instead of
   * restoring the default paper and m_pageOrientation.
   */
  boolean m_reformat = false;
  /**
   * Set once the user picks a font; from then on initPages keeps m_usedFont instead of asking the
   * module again.
   */
  boolean m_refont = false;
  int m_pageOrientation = PageFormat.PORTRAIT;

  /**
   * Only the layout is built here; pages are created later, when the window adapter sees the
   * dialog activated.
   */
  public PrintingDialog(JFrame owner, PrintingModule printingModule) {
    super(owner, "Pencetakan", true);
    setSize(700,500);
    m_owner = owner;
    m_printingModule = printingModule;
    constructComponent();
    addWindowListener(new PrintingWindowAdapter(this));
  }

  void constructComponent() {
    JPanel northpanel = new JPanel();
    JPanel southpanel = new JPanel();

/*    North Panel */
    m_page = new JButton(new ImageIcon("images/page.gif"));
    m_font = new JButton(new ImageIcon("images/font.gif"));
    m_print = new JButton(new ImageIcon("images/print.gif"));
    m_zoomout = new JButton(new ImageIcon("images/zoomout.gif"));
    m_zoomin = new JButton(new ImageIcon("images/zoomin.gif"));
    m_page.setToolTipText("Setup Halaman");
    m_font.setToolTipText("Setup Hurup");
    m_print.setToolTipText("Cetak");
    m_zoomout.setToolTipText("Perkecil Tampilan");
    m_zoomin.setToolTipText("Perbesar Tampilan");
    m_page.setMargin(new Insets(3,3,3,3));
    m_font.setMargin(new Insets(3,3,3,3));
    m_print.setMargin(new Insets(3,3,3,3));
    m_zoomout.setMargin(new Insets(3,3,3,3));
    m_zoomin.setMargin(new Insets(3,3,3,3));
    m_page.addActionListener(this);
    m_font.addActionListener(this);
    m_print.addActionListener(this);
    m_zoomout.addActionListener(this);
    m_zoomin.addActionListener(this);
    northpanel.add(m_page);
    northpanel.add(m_font);
    northpanel.add(m_print);
    northpanel.add(m_zoomout);
    northpanel.add(m_zoomin);

/*    Center Panel */
    m_printingPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
    m_printingPanel.setBackground(new Color(80,80,80));
    // Replaces the scroll pane created with the field, so only this one, holding the page panel in
    // its viewport, is added to the dialog.
    m_scrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
      JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    m_scrollPane.setPreferredSize(new Dimension(700,500));
    m_scrollPane.getViewport().add(m_printingPanel);
    // A single-column GridBag: addPage puts each page in its own row, so pages stack vertically
    // with 7 pixels above and below each.
    m_printingPanel.setLayout(m_pageLayout);

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(northpanel, BorderLayout.NORTH);
    getContentPane().add(m_scrollPane, BorderLayout.CENTER);
    getContentPane().add(southpanel, BorderLayout.SOUTH);
  }

  /**
   * Centres the dialog on its owner before showing it. With the owner at x 100 and 1000 wide and
   * this dialog 700 wide, x becomes (1000 - 700) / 2 + 100 = 250.
   */
  public void show() {
    Rectangle rc = m_owner.getBounds();
    Rectangle rcthis = getBounds();
    setBounds((int)(rc.getWidth()-rcthis.getWidth())/2+rc.x,
      (int)(rc.getHeight()-rcthis.getHeight())/2+rc.y,
      (int)rcthis.getWidth(), (int)rcthis.getHeight());
    super.show();
  }

  public JComponent getImageObserver() {
    return m_printingPanel;
  }

  public PageFormat getPageFormat() {
    return m_pageFormat;
  }

  public void setPageOrientation(int pageOrientation) {
    m_pageOrientation = pageOrientation;
  }

  // --------------------------------------
  // class PrintingWindowAdapter
  // --------------------------------------

  static class PrintingWindowAdapter extends WindowAdapter {
    private final PrintingDialog dialog;
    PrintingWindowAdapter(PrintingDialog adaptee) {
      dialog = adaptee;
    }
    /**
     * Rebuilds on every activation, so a format or font chosen earlier takes effect the next time
     * the dialog is activated.
     */
    public void windowActivated(WindowEvent e) {
      dialog.initPages();
    }
  }
  // --------------------------------------
  // end class PrintingWindowAdapter
  // --------------------------------------

  public void addPage(PrintingPage page) {
    // The current page count becomes the row, so the new page goes below the last one. It also
    // joins m_books with the current format so the printer gets the same pages.
    int index = m_pages.size();
    m_pageConstraints.fill = GridBagConstraints.NONE;
    m_pageConstraints.gridx = 0;
    m_pageConstraints.gridy = index;
    m_pageConstraints.insets = new Insets(7,0,7,0);
    m_pageLayout.setConstraints(page, m_pageConstraints);
    m_printingPanel.add(page);
    m_pages.addElement(page);
    m_books.append(page, m_pageFormat);
    m_scrollPane.revalidate();
  }

  public void initPages() {
    m_books = new Book();
    PrintingPage temppage = new PrintingPage(0);
    temppage.setPrintingModule(m_printingModule);
    // The default paper is 612 by 388.8 points with 28.8-point margins, i.e. 8.5 by 5.4 inches
    // with 0.4-inch margins at 72 points per inch, leaving 554.4 by 331.2 points to draw in. The
    // PageFormat object is taken over from the temporary page.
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
    // the temporary page is added only to obtain a Graphics for measuring
    m_pageConstraints.fill = GridBagConstraints.NONE;
    m_pageConstraints.gridx = 0;
    m_pageConstraints.gridy = 0;
    m_pageConstraints.insets = new Insets(7,0,7,0);
    m_pageLayout.setConstraints(temppage, m_pageConstraints);
    // Component.getGraphics returns null until the component is displayable, which joining the
    // shown panel provides.
    m_printingPanel.add(temppage);
    Graphics2D graphics2D = (Graphics2D)temppage.getGraphics().create();
    // Clears old pages from the view and the list; the Graphics copy made above stays usable until
    // it is disposed after measuring.
    m_printingPanel.removeAll();
    m_pages.removeAllElements();
    PrintingPage page = new PrintingPage(0);
    page.setPrintingModule(m_printingModule);
    page.reformatPage(m_pageFormat);
    page.setUsedFont(m_usedFont);
    // Only the first page measures. The module's init receives the font and imageable size and
    // returns the page count, which the loop uses to add the remaining pages; a count of 0 or 1
    // still leaves one page.
    int pages = page.initPages(graphics2D);
    graphics2D.dispose();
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
   * Prints the Book built by the last initPages. Cancelling the print dialog prints nothing, and
   * an exception from print is reported in a warning box. toFront then brings the dialog back
   * above other windows.
   */
  public void onPrint() {
    PrinterJob pj = PrinterJob.getPrinterJob();
    pj.setPageable(m_books);
    if (pj.printDialog()) {
      try {
        pj.print();
      } catch(Exception pe) {
        JOptionPane.showMessageDialog(this, "Pencetakan gagal: " + pe, "Perhatian",
          JOptionPane.WARNING_MESSAGE);
      }
    }
    toFront();
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == m_page) {
      PrinterJob pj = PrinterJob.getPrinterJob();
      if (pj != null) {
        PageFormat pf = pj.pageDialog(m_pageFormat);
        // pageDialog returns the same object when the user cancels, so nothing changes in that
        // case.
        if (pf == m_pageFormat) return;
        m_pageFormat = pf;
        m_reformat = true;
      }
    } else if (e.getSource() == m_print) {
      onPrint();
    } else if (e.getSource() == m_font) {
      FontSelectionDialog dlg = new FontSelectionDialog(this, m_usedFont);
      dlg.setLocationRelativeTo(this);
      dlg.show();
      Font newfont = dlg.getSelectedFont();
      // A null result leaves the current font and m_refont unchanged.
      if (newfont == null) return;
      m_usedFont = newfont;
      m_refont = true;
    } else if (e.getSource() == m_zoomin) {
      // Every page moves one zoom step, and the button states end up set from the last page in the
      // list.
      int size = m_pages.size();
      for(int i=0;i<size;i++) {
        PrintingPage page = (PrintingPage)m_pages.elementAt(i);
        page.zoomIn();
        m_zoomin.setEnabled(page.canZoomIn());
        m_zoomout.setEnabled(true);
      }
      // validate lays the panel out again with the pages' new preferred sizes.
      m_scrollPane.validate();
    } else if (e.getSource() == m_zoomout) {
      int size = m_pages.size();
      for(int i=0;i<size;i++) {
        PrintingPage page = (PrintingPage)m_pages.elementAt(i);
        page.zoomOut();
        m_zoomout.setEnabled(page.canZoomOut());
        m_zoomin.setEnabled(true);
      }
      m_scrollPane.validate();
    }
  }
}

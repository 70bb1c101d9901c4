/*
 * Shows a report from a GumundaPrintingModule as a scrollable stack of page panels and sends the
 * same pages to the printer. The constructor sizes the modal dialog and builds the toolbar and
 * scroll area. reinitPages then adds page 0, and when that page first paints it asks the module
 * for the page count and adds the rest through addPage. addPage keeps three things in step: the
 * grid row in the scroll view, the m_pages list and the Book used for printing. Every toolbar
 * button reports to actionPerformed, which rebuilds the pages for a new font, prints the Book,
 * zooms every page or opens the paper settings.
 */
package syretix.gumunda.print;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import syretix.gumunda.cgui.GumundaMainFrame;
import syretix.gumunda.cgui.ScrollPanel;

public class GumundaPrintingDialog extends JDialog implements ActionListener {
    JButton m_font;
    JButton m_print;
    JButton m_zoomout;
    JButton m_zoomin;
    JButton m_custom;
    JPanel m_printingpanel = new JPanel();
    /**
     * The page panels are placed in this scroll panel's own m_printingpanel, which becomes its
     * view.
     */
    ScrollPanel sp = new ScrollPanel(this);

    /**
     * Pages in display order; a page's index here equals its grid row and its position in m_books.
     */
    Vector m_pages = new Vector();

    GridBagLayout m_pageLayout = new GridBagLayout();
    GridBagConstraints m_pageConstraints = new GridBagConstraints();
    protected Font m_usedFont = new Font("Arial", Font.PLAIN, 12);  //----- Font yang dipakai
    protected PageFormat m_pageFormat = new PageFormat();
    protected PrinterJob m_printerJob = PrinterJob.getPrinterJob();
    /**
     * Pageable handed to the printer job; addPage appends each page with its own format, so a new
     * Book is needed whenever m_pages is cleared.
     */
    protected Book m_books = new Book();
    /**
     * Gap in pixels between the dialog and each screen edge: on a 1366 by 768 screen the dialog is
     * 1266 by 668, placed at (50, 50).
     */
    public static final int insets = 50;
    GumundaPrintingModule m_printingModule;

    public GumundaPrintingDialog(GumundaMainFrame mainframe, GumundaPrintingModule printingModule) {
        super(mainframe, "Pencetakan", true);
        Dimension scr = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds(insets, insets, scr.width - 2 * insets, scr.height - 2 * insets);
        m_printingModule = printingModule;
        constructComponent();
        reinitPages();
    }

    /**
     * Builds a toolbar of five icon buttons above the scroll area, each registered with
     * actionPerformed; icons load from relative image paths.
     */
    void constructComponent() {
        JPanel northpanel = new JPanel();
        JPanel southpanel = new JPanel();
        m_custom = new JButton(new ImageIcon("images/page.gif"));
        m_font = new JButton(new ImageIcon("images/font.gif"));
        m_print = new JButton(new ImageIcon("images/print.gif"));
        m_zoomout = new JButton(new ImageIcon("images/zoomout.gif"));
        m_zoomin = new JButton(new ImageIcon("images/zoomin.gif"));

        m_custom.setMargin(new Insets(3, 3, 3, 3));
        m_font.setMargin(new Insets(3, 3, 3, 3));
        m_print.setMargin(new Insets(3, 3, 3, 3));
        m_zoomout.setMargin(new Insets(3, 3, 3, 3));
        m_zoomin.setMargin(new Insets(3, 3, 3, 3));

        m_custom.setToolTipText("Seting Halaman");
        m_font.setToolTipText("Seting Hurup");
        m_print.setToolTipText("Cetak");
        m_zoomout.setToolTipText("Perkecil Tampilan");
        m_zoomin.setToolTipText("Perbesar Tampilan");

        m_custom.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        m_font.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        m_print.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        m_zoomout.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        m_zoomin.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

        m_custom.addActionListener(this);
        m_font.addActionListener(this);
        m_print.addActionListener(this);
        m_zoomout.addActionListener(this);
        m_zoomin.addActionListener(this);

        northpanel.add(m_custom);
        northpanel.add(m_font);
        northpanel.add(m_print);
        northpanel.add(m_zoomout);
        northpanel.add(m_zoomin);

        // The page container becomes the scroll view and gets the grid layout that addPage fills
        // with one row per page.
        sp.getViewport().add(sp.m_printingpanel);
        sp.m_printingpanel.setLayout(m_pageLayout);

        southpanel.setLayout(new BorderLayout());
        JPanel stsPanel = new JPanel();
        southpanel.add(stsPanel);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(northpanel, BorderLayout.NORTH);
        getContentPane().add(sp, BorderLayout.CENTER);
        getContentPane().add(southpanel, BorderLayout.SOUTH);
    }

    public PageFormat getPageFormat() {
        return m_pageFormat;
    }

    /**
     * The row is the current page count, so the first page goes in row 0 and the third in row 2,
     * with 7 pixels above and below. The page is first resized to the dialog's format, then added
     * to the view, m_pages and m_books in that order, and revalidate lays out the scroll area
     * again.
     */
    public void addPage(GumundaPrintingPage page) {
        int index = m_pages.size();
        System.out.println("index " + index);
        page.reformatPage(m_pageFormat);
        m_pageConstraints.fill = GridBagConstraints.NONE;
        m_pageConstraints.gridx = 0;
        m_pageConstraints.gridy = index;
        m_pageConstraints.insets = new Insets(7, 0, 7, 0);
        m_pageLayout.setConstraints(page, m_pageConstraints);
        sp.m_printingpanel.add(page);
        m_pages.addElement(page);
        m_books.append(page, page.m_pageFormat);
        sp.revalidate();
    }

    /**
     * Adds only page 0, with the flag set; the remaining pages are added by that page's first
     * paint, once the module has reported the count.
     */
    public void reinitPages() {
        GumundaPrintingPage page = new GumundaPrintingPage(this, 0, true);
        page.setPrintingModule(m_printingModule);
        addPage(page);
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == m_font) {
            // The first page's font seeds the chooser, so m_pages must not be empty here.
            GumundaPrintingPage page = (GumundaPrintingPage)m_pages.elementAt(0);
            FontSelectionDialog dlg = new FontSelectionDialog(this, page.m_font);
            dlg.setLocationRelativeTo(this);
            dlg.show();
            Font newfont = dlg.getSelectedFont();
            // A null result leaves the pages and the font unchanged.
            if(newfont == null) return;

            m_usedFont = newfont;
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            int size = m_pages.size();
            // All pages are removed and the Book replaced because the layout depends on the font;
            // without this the old pages would stay on screen and in the printout.
            for(int i = 0; i < size; i++)
                sp.m_printingpanel.remove((Component)m_pages.elementAt(i));

            m_pages.removeAllElements();
            m_books = new Book();
            // A new first page with the flag set takes the old zoom and format and the new font,
            // and adds its follow-up pages again when painted. addPage then reformats it once more
            // with the dialog's own page format.
            GumundaPrintingPage editpage = new GumundaPrintingPage(this, 0, true);
            editpage.setZoomFactors(page.m_iZoomIndex);
            editpage.reformatPage(page.m_pageFormat);
            editpage.setUsedFont(m_usedFont);
            editpage.repaint();
            editpage.setPrintingModule(m_printingModule);
            addPage(editpage);
            sp.validate();
            setCursor(Cursor.getDefaultCursor());
        } else if (e.getSource() == m_print) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            m_books.getNumberOfPages();
            // The printer walks the Book and calls each page's print with that page's position in
            // the Book.
            m_printerJob.setPageable(m_books);
            // If the print dialog is cancelled nothing is printed, and a failed print is reported;
            // either way the cursor is reset and the dialog raised again.
            if(m_printerJob.printDialog())
                try {
                    m_printerJob.print();
                } catch(Exception pe) {
                    JOptionPane.showMessageDialog(this, "Pencetakan gagal: " + pe,
                        "Perhatian", JOptionPane.WARNING_MESSAGE);
                }

            setCursor(Cursor.getDefaultCursor());
            toFront();
        } else if (e.getSource() == m_zoomin) {
            // Every page steps its zoom together; once a page reaches the largest factor, zoom-in
            // is disabled, and zoom-out is enabled because a step down is now possible.
            for(int i = 0; i < m_pages.size(); i++) {
                GumundaPrintingPage page = (GumundaPrintingPage)m_pages.elementAt(i);
                page.zoomIn();
                page.reformatPage(page.m_pageFormat);
                sp.validate();
                sp.revalidate();
                if(!page.canZoomIn())
                    m_zoomin.setEnabled(false);
                if(page.canZoomOut())
                    m_zoomout.setEnabled(true);
            }
        } else if (e.getSource() == m_zoomout) {
            // Pages step down one factor each, and zoom-out is disabled once a page reaches the
            // smallest factor, 0.25.
            for(int i = 0; i < m_pages.size(); i++) {
                GumundaPrintingPage page = (GumundaPrintingPage)m_pages.elementAt(i);
                page.zoomOut();
                page.reformatPage(page.m_pageFormat);
                sp.validate();
                sp.revalidate();
                if(!page.canZoomOut())
                    m_zoomout.setEnabled(false);
                if(page.canZoomOut())
                    m_zoomin.setEnabled(true);
            }
        } else if (e.getSource() == m_custom) {
            // Opens the paper settings dialog for the same module.
            GumundaCustomPaper customPaper = new GumundaCustomPaper(this, m_printingModule);
            customPaper.setLocationRelativeTo(this);
            customPaper.show();
        }
    }

}

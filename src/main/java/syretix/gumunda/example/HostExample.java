/*
 * Runs an example host: main builds a GumundaMainFrame over an in-memory H2 connection, puts an
 * attribute panel backed by the ATRIBUT table into it and adds a menu whose items open each dialog
 * and print what it returns. The nested subclasses fill in what the library leaves to the host:
 * SQL for attributes and database setup, formula items, password checking and page layout. The
 * static layout, linesPerPage, pageCount and drawPage helpers are shared by both printing modules,
 * which wrap twelve paragraphs into lines and draw one page-sized slice per call. m_frame is set
 * in main before any menu item can run, and the password dialog reads it.
 */
package syretix.gumunda.example;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import syretix.gumunda.cgui.AttributePanel;
import syretix.gumunda.cgui.DBCreatorPanel;
import syretix.gumunda.cgui.DateFrame;
import syretix.gumunda.cgui.DatePickerDlg;
import syretix.gumunda.cgui.FormulaDlg;
import syretix.gumunda.cgui.GumundaMainFrame;
import syretix.gumunda.cgui.PasswordEditorDlg;
import syretix.gumunda.cgui.PeriodeFrame;
import syretix.gumunda.cgui.PrintingDialog;
import syretix.gumunda.cgui.PrintingModule;
import syretix.gumunda.cgui.ReportLabel;
import syretix.gumunda.cgui.SetDateDialog;
import syretix.gumunda.cgui.SetPeriodeDialog;
import syretix.gumunda.print.GumundaPrintingDialog;
import syretix.gumunda.print.GumundaPrintingModule;
import syretix.gumunda.print.ParsingText;
import syretix.gumunda.print.TextParser;

/**
 * Example host application: the caller's side of the library. It opens a GumundaMainFrame on an
 * in-memory H2 database, shows an attribute list and opens each dialog from a menu, printing what
 * the dialog returns.
 */
public class HostExample
{
    /**
     * Static so that the menu lambdas and ExamplePasswordDlg can reach the frame after main has
     * set it.
     */
    static GumundaMainFrame m_frame;
    static SimpleDateFormat m_dateFormat = new SimpleDateFormat("dd/MM/yyyy");

    public static void main(String[] args) throws Exception
    {
        // An H2 in-memory database lives only while a connection to it is open, and conn is never
        // closed, so tables created from the menu persist until the program exits.
        Connection conn = DriverManager.getConnection("jdbc:h2:mem:gumunda");
        // Created before the attribute panel is built, so the panel's queries find the table.
        conn.createStatement().executeUpdate("CREATE TABLE ATRIBUT (NAMA VARCHAR(100) PRIMARY KEY)");

        // Session id 1 is what ExamplePasswordDlg later passes to its superclass and prints.
        m_frame = new GumundaMainFrame(conn, 1L);
        m_frame.setTitle("Gumunda - Contoh");
        m_frame.getContentPane().add(new ExampleAttributePanel(m_frame));

        JMenu menu = new JMenu("Dialog");
        addItem(menu, "Pilih Tanggal", e -> {
            DatePickerDlg dlg = new DatePickerDlg(m_frame);
            dlg.setVisible(true);
            // The result is read as soon as setVisible returns.
            System.out.println("Tanggal: " + dlg.getPickedDate());
        });
        addItem(menu, "Set Tanggal", e -> {
            SetDateDialog dlg = new SetDateDialog(m_frame, null, now(), m_dateFormat);
            dlg.setVisible(true);
            printFrame(dlg.getResponse(), dlg.getTimeFrame());
        });
        addItem(menu, "Set Periode", e -> {
            SetPeriodeDialog dlg = new SetPeriodeDialog(m_frame, null, now(), m_dateFormat);
            dlg.setVisible(true);
            printFrame(dlg.getResponse(), dlg.getTimeFrame());
        });
        addItem(menu, "Formula", e -> {
            ExampleFormulaDlg dlg = new ExampleFormulaDlg(m_frame);
            dlg.setVisible(true);
            System.out.println("Formula: " + dlg.isOk() + " " + dlg.getFormula());
        });
        addItem(menu, "Ganti Password", e -> new ExamplePasswordDlg(m_frame).setVisible(true));
        addItem(menu, "Buat Database", e -> {
            ExampleDBCreatorPanel panel = new ExampleDBCreatorPanel();
            panel.setPreferredSize(new Dimension(400, 300));
            // Any answer but OK, closing the window included, returns before a statement is
            // opened.
            if (JOptionPane.showConfirmDialog(m_frame, panel, "Buat Database",
                    JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION)
                return;
            // createTable runs before InitTable because the inserts need the tables to exist. If a
            // CREATE fails, for example when BARANG is ticked a second time in the same run and so
            // already exists, InitTable is skipped and only the message is shown.
            try (Statement st = conn.createStatement()) {
                panel.createTable(st);
                panel.InitTable(st, conn);
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(m_frame, ex.getMessage());
            }
        });
        // Both printing dialogs get a fresh module on each click, so no layout is carried over
        // between prints.
        addItem(menu, "Cetak", e -> new PrintingDialog(m_frame, new ExamplePrintingModule()).setVisible(true));
        addItem(menu, "Cetak (Gumunda)", e ->
            new GumundaPrintingDialog(m_frame, new ExampleGumundaPrintingModule()).setVisible(true));
        JMenuBar menubar = new JMenuBar();
        menubar.add(menu);
        m_frame.setJMenuBar(menubar);

        // Closing the frame ends the program, and with it the in-memory database.
        m_frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        m_frame.setSize(500, 400);
        m_frame.setVisible(true);
    }

    static void addItem(JMenu menu, String label, ActionListener listener)
    {
        JMenuItem item = new JMenuItem(label);
        item.addActionListener(listener);
        menu.add(item);
    }

    static Timestamp now()
    {
        return new Timestamp(System.currentTimeMillis());
    }

    static void printFrame(int response, PeriodeFrame frame)
    {
        System.out.println("Jawaban " + response + ": " + frame.getBeginning() + " - " + frame.getEnd());
    }

    /**
     * Keeps attribute names in ATRIBUT and mirrors them as rows of the panel's table model.
     */
    static class ExampleAttributePanel extends AttributePanel
    {
        ExampleAttributePanel(GumundaMainFrame frame)
        {
            super(frame, "Atribut");
        }

        /**
         * The panel's table and model are of package-private classes, so they are used here
         * through their public supertypes.
         */
        DefaultTableModel model()
        {
            return m_attrTableModel;
        }

        /**
         * Loads every stored name in alphabetical order. On an error the trace is printed and the
         * rows read so far stay in the model.
         */
        public void init()
        {
            try (ResultSet rs = m_conn.createStatement().executeQuery("SELECT NAMA FROM ATRIBUT ORDER BY NAMA")) {
                while (rs.next())
                    model().addRow(new Object[] {rs.getString(1)});
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * The insert runs first and the row is added only if it succeeds. A name already stored
         * breaks the primary key, so executeUpdate throws, no row is added and the exception goes
         * to the caller.
         */
        public void createAttribute(String text) throws Exception
        {
            try (PreparedStatement ps = m_conn.prepareStatement("INSERT INTO ATRIBUT (NAMA) VALUES (?)")) {
                ps.setString(1, text);
                ps.executeUpdate();
            }
            model().addRow(new Object[] {text});
        }

        public void onDelete()
        {
            JTable table = m_attrTable;
            int row = table.getSelectedRow();
            // Nothing is selected, so there is nothing to delete.
            if (row == -1)
                return;
            try (PreparedStatement ps = m_conn.prepareStatement("DELETE FROM ATRIBUT WHERE NAMA = ?")) {
                ps.setString(1, (String) model().getValueAt(row, 0));
                ps.executeUpdate();
                // The model row is removed only after the database delete succeeded, so table and
                // database stay matched when the delete fails.
                model().removeRow(row);
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(this, ex.getMessage());
            }
        }
    }

    /**
     * Offers two report labels in the item combo, with indexes counted from 1: Pendapatan gets 1
     * and Biaya 2.
     */
    static class ExampleFormulaDlg extends FormulaDlg
    {
        ExampleFormulaDlg(JFrame owner)
        {
            super(owner);
            String[] labels = {"Pendapatan", "Biaya"};
            for (int i = 0; i < labels.length; i++) {
                ReportLabel label = new ReportLabel(labels[i]);
                label.setIndex(i + 1);
                m_cbItem.addItem(label);
            }
        }
    }

    static class ExamplePasswordDlg extends PasswordEditorDlg
    {
        ExamplePasswordDlg(JFrame owner)
        {
            // The session id comes from m_frame, not from owner.
            super(m_frame.getSessionID(), owner);
        }

        public void onOk()
        {
            // Arrays.equals compares the two char arrays by content. On a mismatch the message is
            // shown and the dialog stays open for another try.
            if (!Arrays.equals(m_tNewPassword.getPassword(), m_tKonfNewPassword.getPassword())) {
                JOptionPane.showMessageDialog(this, "Password baru dan konfirmasinya tidak sama");
                return;
            }
            System.out.println("Password diganti untuk sesi " + m_sessionid);
            dispose();
        }
    }

    /**
     * Row i of both tables stands for TABLES[i], so the rows must be added in the order of TABLES.
     */
    static class ExampleDBCreatorPanel extends DBCreatorPanel
    {
        static final String[] TABLES = {"BARANG", "PELANGGAN"};

        ExampleDBCreatorPanel()
        {
            for (DefaultTableModel model : new DefaultTableModel[] {getDBCreatorTableModel(), getInitilizationTableModel()}) {
                model.addColumn("Tabel");
                // Boolean.TRUE.equals in createTable and InitTable treats a null or non-Boolean
                // cell as unticked.
                model.addColumn("Pilih");
                for (String table : TABLES)
                    model.addRow(new Object[] {table, Boolean.FALSE});
            }
        }

        public void createTable(Statement st) throws Exception
        {
            DefaultTableModel model = getDBCreatorTableModel();
            for (int i = 0; i < model.getRowCount(); i++)
                if (Boolean.TRUE.equals(model.getValueAt(i, 1))) {
                    // Each name comes from the fixed TABLES array, never from cell text.
                    st.executeUpdate("CREATE TABLE " + TABLES[i] + " (NAMA VARCHAR(100))");
                    System.out.println("Tabel dibuat: " + TABLES[i]);
                }
        }

        /**
         * Adds one row with the name "Contoh" to each ticked table. A table ticked here but not
         * created beforehand makes the insert throw.
         */
        public void InitTable(Statement st, Connection conn) throws Exception
        {
            DefaultTableModel model = getInitilizationTableModel();
            for (int i = 0; i < model.getRowCount(); i++)
                if (Boolean.TRUE.equals(model.getValueAt(i, 1)))
                    try (PreparedStatement ps = conn.prepareStatement("INSERT INTO " + TABLES[i] + " (NAMA) VALUES (?)")) {
                        ps.setString(1, "Contoh");
                        ps.executeUpdate();
                        System.out.println("Tabel diisi: " + TABLES[i]);
                    }
        }
    }

    /**
     * The trailing space keeps the last and first words apart when TEXT is repeated.
     */
    static final String TEXT = "Laporan ini menunjukkan bagaimana pustaka membagi teks ke dalam baris "
        + "menurut lebar halaman dan membagi baris ke dalam halaman menurut tingginya. ";

    /**
     * Wraps a few paragraphs to the page width into lines, blank between paragraphs.
     */
    static Vector layout(Vector lines, Graphics2D g2, Font font, double width, boolean textParser)
    {
        FontMetrics metrics = g2.getFontMetrics(font);
        // The vector is cleared first, so calling layout again replaces the lines instead of
        // appending to them.
        lines.removeAllElements();
        for (int i = 1; i <= 12; i++) {
            String paragraph = "Paragraf " + i + ". " + TEXT + TEXT + TEXT;
            // The flag picks TextParser or ParsingText; each breaks one paragraph into lines no
            // wider than width as measured by metrics.
            lines.addAll(textParser ? new TextParser().parsing(paragraph, width, metrics)
                                    : new ParsingText().parsing(paragraph, width, metrics));
            lines.addElement("");
        }
        return lines;
    }

    static int linesPerPage(Graphics2D g2, Font font, double height)
    {
        // The floor of height over line height, at least 1 so pageCount never divides by zero: a
        // height of 700 with a line height of 14 gives 50 lines.
        return Math.max(1, (int) (height / g2.getFontMetrics(font).getHeight()));
    }

    static void drawPage(Vector lines, Graphics2D g2, Font font, double height, double x, double y, int pageIndex)
    {
        int lineHeight = g2.getFontMetrics(font).getHeight();
        int perPage = linesPerPage(g2, font, height);
        g2.setFont(font);
        for (int i = pageIndex * perPage; i < Math.min(lines.size(), (pageIndex + 1) * perPage); i++)
            g2.drawString((String) lines.elementAt(i), (float) x, (float) (y + (i - pageIndex * perPage + 1) * lineHeight));
    }

    static int pageCount(Vector lines, Graphics2D g2, Font font, double height)
    {
        int perPage = linesPerPage(g2, font, height);
        // Rounds up: 130 lines at 50 per page gives (130 + 49) / 50 = 3 pages.
        return (lines.size() + perPage - 1) / perPage;
    }

    /**
     * init lays out the text and returns the page count; print draws one page.
     */
    static class ExamplePrintingModule extends PrintingModule
    {
        Vector m_lines = new Vector();

        public int init(Graphics2D g2, Font usedFont, double width, double height)
        {
            return pageCount(layout(m_lines, g2, usedFont, width, true), g2, usedFont, height);
        }

        public void print(Graphics2D g2, Font usedFont, double width, double height, double x, double y, int pageIndex)
        {
            // The printer measures text unlike the screen that init measured on: lay out again.
            drawPage(layout(m_lines, g2, usedFont, width, true), g2, usedFont, height, x, y, pageIndex);
        }

        public String toString() { return "Contoh"; }

        public Font getUsedFont() { return new Font("Dialog", Font.PLAIN, 10); }
    }

    /**
     * Both methods scale the font by fontRes the same way, e.g. 10 points at fontRes 2.0 become
     * 20, so the page count init returns matches what print draws.
     */
    static class ExampleGumundaPrintingModule extends GumundaPrintingModule
    {
        Vector m_lines = new Vector();

        public int init(Graphics2D g2, Font usedFont, double width, double height, double fontRes, int iPageIndex)
        {
            usedFont = usedFont.deriveFont((float) (usedFont.getSize2D() * fontRes));
            return pageCount(layout(m_lines, g2, usedFont, width, false), g2, usedFont, height);
        }

        public void print(Graphics2D g2, Font usedFont, double width, double height, double left, double top,
                          double fontRes, int iPageIndex, int pages)
        {
            usedFont = usedFont.deriveFont((float) (usedFont.getSize2D() * fontRes));
            // Draws the lines that init stored without laying them out again, so init must run
            // first with the same font, width and height, or the pages are empty or stale.
            drawPage(m_lines, g2, usedFont, height, left, top, iPageIndex);
        }

        public String toString() { return "Contoh"; }

        public void mouseClicked(MouseEvent event)
        {
            System.out.println("Klik di halaman pada " + event.getX() + "," + event.getY());
        }

        public void mouseExited(MouseEvent event) {}
        public void mouseEntered(MouseEvent event) {}
        public void mouseReleased(MouseEvent event) {}
        public void mousePressed(MouseEvent event) {}
        public void mouseMoved(MouseEvent event) {}
        public void mouseDragged(MouseEvent event) {}
        /**
         * The setters ignore their values, since this module prints only the fixed paragraphs.
         */
        public void setTitle(String title) {}
        public String getPageSubTitle(int iPage) { return ""; }
        public void setPeriodeFrame(PeriodeFrame periode) {}
        public void setDateFrame(DateFrame datefrm) {}
        public void setAllData(Vector allData) {}
        public void setDateFormat(SimpleDateFormat formatDate) {}
    }
}

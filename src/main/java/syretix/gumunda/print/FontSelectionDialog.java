/*
 * Runs a modal font chooser: three combo boxes pick a font family, a size from 7 to 24 and a
 * style, and a scrolled panel previews a fixed sample line in the chosen font. When the window
 * opens, the combos are set to match the starting font, or to their first entries if that font is
 * not in the lists. Each combo change goes through defineFont, which rebuilds m_font and calls
 * fontHasChanged to measure it and resize the preview. FontDisplay then paints using the owner's
 * m_font and m_fontMetrics. OK hides the dialog and keeps m_font; Cancel or closing the window
 * sets it to null, which getSelectedFont then returns.
 */
package syretix.gumunda.print;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.AffineTransform;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A simple/common font chooser dialog.
 */
public class FontSelectionDialog extends JDialog implements ActionListener
{
    
    /**
     * Inclusive bounds of the size list built in the constructor; indexOfSize finds no size
     * outside them.
     */
    protected static final int MIN_SIZE = 7;
    protected static final int MAX_SIZE = 24;

    protected String            m_strSampleText;
    protected FontDisplay       m_fontDisplay;
    protected String[]          m_strFonts;
    protected Integer[]         m_intSizes;
    protected FontStyle[]       m_fontStyles;
    protected JComboBox         m_jComboBoxFonts;
    protected JComboBox         m_jComboBoxSizes;
    protected JComboBox         m_jComboBoxStyles;
    protected JButton           m_jButtonOK;
    protected JButton           m_jButtonCancel;
    /**
     * The current choice, shared with FontDisplay and InnerWindowAdapter; null after Cancel or a
     * window close, and filled from the preview's graphics on open if it is null.
     */
    protected Font              m_font;
    /**
     * Set only by fontHasChanged and read by FontDisplay to place the text, so a measurement must
     * happen before the preview paints.
     */
    protected FontMetrics       m_fontMetrics;

    public FontSelectionDialog (Dialog owner, Font inFont)
    {
        super(owner, "Pilih Jenis Huruf", true);

        // Place the dialog relative to the caller dialog, at its own size
        setSize(360, 240);
        Dimension dim = getSize();
        Rectangle ownerrect = owner.getBounds();
        // Centers the dialog over the owner: with owner bounds x=100, y=50, 800x600, x =
        // 400-180+100 = 320 and y = 300-120+50 = 230.
        setBounds(ownerrect.width/2 - dim.width/2 + ownerrect.x, 
                    ownerrect.height/2 - dim.height/2 + ownerrect.y, 
                    dim.width, dim.height);
        // Hiding rather than disposing keeps the dialog's state, so after the blocking modal
        // setVisible(true) returns, the caller can still read getSelectedFont.
        setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
                
        m_font = inFont;
        m_strSampleText = 
            "ABCDEFGHIJKLMNOPQRSTUVWXYZ abcdefghijklmnopqrstuvwxyz 1234567890";
        
        // North

        JPanel jPanelTop = new JPanel(new BorderLayout());

        JPanel jPanelFont = new JPanel(new GridLayout(2, 1));
        JPanel jPanelSize = new JPanel(new GridLayout(2, 1));
        JPanel jPanelStyle = new JPanel(new GridLayout(2, 1));

        JPanel jPanelSizeAndStyle = new JPanel(new BorderLayout());

        jPanelTop.add(jPanelFont, BorderLayout.CENTER);
        jPanelTop.add(jPanelSizeAndStyle, BorderLayout.EAST);

        jPanelSizeAndStyle.add(jPanelSize, BorderLayout.WEST);
        jPanelSizeAndStyle.add(jPanelStyle, BorderLayout.EAST);
        getContentPane().add(jPanelTop, BorderLayout.NORTH);

        // Center

        m_fontDisplay = new FontDisplay(this);
        m_fontDisplay.setBackground(Color.white);

        getContentPane().add(new JScrollPane(m_fontDisplay), BorderLayout.CENTER);

        // fonts list

        jPanelFont.add(new JLabel("Type", JLabel.CENTER));

        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        // Family names are read once; indexOfName searches this array, and windowOpened falls back
        // to its first entry.
        m_strFonts = ge.getAvailableFontFamilyNames();

        m_jComboBoxFonts = new JComboBox(m_strFonts);
        m_jComboBoxFonts.addActionListener(this);
        jPanelFont.add(m_jComboBoxFonts);

        // sizes list

        m_intSizes = new Integer[MAX_SIZE - MIN_SIZE + 1];
        // 24-7+1 gives 18 entries with size n at index n-7, so size 7 is index 0 and size 24 is
        // index 17.
        for (int ii=MIN_SIZE; ii<=MAX_SIZE; ii++) {
            m_intSizes[ii - MIN_SIZE] = new Integer(ii);
        }

        jPanelSize.add(new JLabel("Ukuran", JLabel.CENTER));
        
        m_jComboBoxSizes = new JComboBox(m_intSizes);
        m_jComboBoxSizes.addActionListener(this);
        jPanelSize.add(m_jComboBoxSizes);
        
        // styles list

        jPanelStyle.add(new JLabel("Gaya", JLabel.CENTER));

        m_fontStyles = new FontStyle[4];
        m_fontStyles[0] = new FontStyle(Font.PLAIN, "Normal");
        m_fontStyles[1] = new FontStyle(Font.BOLD, "Tebal");
        m_fontStyles[2] = new FontStyle(Font.ITALIC, "Miring");
        // BOLD plus ITALIC is 1+2 = 3, the combined style value Font uses, so indexOfStyle can
        // match it exactly.
        m_fontStyles[3] = new FontStyle(Font.BOLD+Font.ITALIC, "Tebal & Miring");
        
        m_jComboBoxStyles = new JComboBox(m_fontStyles);
        m_jComboBoxStyles.addActionListener(this);
        jPanelStyle.add(m_jComboBoxStyles);
        m_jComboBoxStyles.setEnabled(true);

        // ok/cancel

        JPanel jPanelBottom = new JPanel();
        m_jButtonOK = new JButton("OK");
        m_jButtonOK.addActionListener(this);
        jPanelBottom.add(m_jButtonOK);
        m_jButtonCancel = new JButton("Batalkan");
        m_jButtonCancel.addActionListener(this);
        jPanelBottom.add(m_jButtonCancel);
        getContentPane().add(jPanelBottom, BorderLayout.SOUTH);

        addWindowListener(new InnerWindowAdapter(this));
    }

    /**
     * Returns null if the dialog was cancelled or closed; otherwise the font last built from the
     * combos, or the starting font if nothing changed.
     */
    public Font getSelectedFont()
    {
        return m_font;
    }

    /**
     * All three combos lead to defineFont; OK keeps m_font as it is, while Cancel clears it before
     * hiding.
     */
    public void actionPerformed(ActionEvent evt)
    {
        Object objSource = evt.getSource();

        if (objSource == m_jComboBoxFonts) {
            defineFont();
        }
        else if (objSource == m_jComboBoxSizes) {
            defineFont();
        }
        else if (objSource == m_jComboBoxStyles) {
            defineFont();
        }
        else if (objSource == m_jButtonOK) {
            setVisible(false);
        }
        else if (objSource == m_jButtonCancel) {
            m_font = null;
            setVisible(false);
        }
    }

    public void defineFont()
    {
        // The casts rely on the combos holding the String, Integer and FontStyle arrays built in
        // the constructor.
        String strName = (String)m_jComboBoxFonts.getSelectedItem();
        int iSize = ((Integer)m_jComboBoxSizes.getSelectedItem()).intValue();
        int iStyle = ((FontStyle)m_jComboBoxStyles.getSelectedItem()).m_iStyle;

        // Returns early when the combos already describe m_font, so repeated events do not rebuild
        // the font or re-measure. With no m_font, as after Cancel, the font is built.
        if (m_font != null && m_font.getName().equals(strName) && 
            m_font.getSize() == iSize && 
            m_font.getStyle() == iStyle) {
            return;
        }
            
        // Font takes name, style and size in that order, unlike the order the combos are read.
        m_font = new Font(strName, iStyle, iSize);
        fontHasChanged();
    }

    /**
     * Linear search with an exact, case-sensitive equals; -1 means the name is not a listed
     * family.
     */
    public int indexOfName(String strFontName)
    {
        for (int ii=0; ii<m_strFonts.length; ii++) {
            if (m_strFonts[ii].equals(strFontName)) {
                return ii;
            }
        }
        return -1;
    }

    /**
     * Returns -1 for any size outside 7 to 24.
     */
    public int indexOfSize(int iFontSize)
    {
        for (int ii=0; ii<m_intSizes.length; ii++) {
            if (m_intSizes[ii].intValue() == iFontSize) {
                return ii;
            }
        }
        return -1;
    }

    /**
     * Matches the style int exactly, so only values 0 to 3 are found.
     */
    public int indexOfStyle(int iFontStyle)
    {
        for (int ii=0; ii<m_fontStyles.length; ii++) {
            if (m_fontStyles[ii].m_iStyle == iFontStyle) {
                return ii;
            }
        }
        return -1;
    }

    /**
     * Measures m_font on the preview's own graphics, with the same antialiasing hints that
     * paintComponent sets, so the metrics match the drawn text.
     */
    protected void fontHasChanged()
    {
        Graphics graphics = m_fontDisplay.getGraphics();
        Graphics2D g2Graphics = (Graphics2D)graphics;

        RenderingHints rhDefault = 
            (RenderingHints)g2Graphics.getRenderingHints().clone();
        Font fontOld = g2Graphics.getFont();

	    g2Graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
	                                RenderingHints.VALUE_ANTIALIAS_ON);
        g2Graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, 
                                    RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		
        g2Graphics.setFont(m_font);
        m_fontMetrics = g2Graphics.getFontMetrics();

        // The width is the sample plus two space widths; painting starts one space in, so one
        // space of margin is left at each end.
        m_fontDisplay.setPreferredSize(
            new Dimension(m_fontMetrics.stringWidth(m_strSampleText+"  "),
                          m_fontMetrics.getHeight()));

        g2Graphics.setFont(fontOld);
        g2Graphics.setRenderingHints(rhDefault);

        // getGraphics hands out a new context, so it is disposed here after the old hints and font
        // are put back.
        g2Graphics.dispose();
        // Revalidating makes the scroll pane lay out again and show a scrollbar when the new
        // preferred width exceeds the view.
        m_fontDisplay.revalidate();
    }

    /**
     * The combo shows each entry through toString, so the label is displayed and m_iStyle is the
     * value used.
     */
    class FontStyle 
    {
        int m_iStyle;
        String m_strName;

        FontStyle(int iStyle, String strName)
        {
            m_iStyle = iStyle;
            m_strName = strName;
        }

        public String toString()
        {
            return m_strName;
        }
    }

    /**
     * Has no state of its own; it draws from the owner's fields on every paint.
     */
    static class FontDisplay extends JPanel 
    {
        private final FontSelectionDialog owner;

        FontDisplay(FontSelectionDialog owner)
        {
            this.owner = owner;
        }

        public void paintComponent(Graphics g)
        {
            super.paintComponent(g);
            Graphics2D g2Graphics = (Graphics2D)g;

            RenderingHints rhDefault = 
                (RenderingHints)g2Graphics.getRenderingHints().clone();
            AffineTransform afDefault = 
                (AffineTransform)g2Graphics.getTransform().clone();
            Color colorOld = g2Graphics.getColor();
            Font fontOld = g2Graphics.getFont();

		    g2Graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
		                                RenderingHints.VALUE_ANTIALIAS_ON);
            g2Graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, 
                                        RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			
            Dimension dim = getSize();
            // Starts the text one space width from the left edge.
            int iX = owner.m_fontMetrics.charWidth(' ');
            // Places the baseline at half the panel height plus half the line height: for a
            // 100-pixel panel and a 20-pixel line, 50+10 = 60.
            int iY = ((dim.height >> 1) + (owner.m_fontMetrics.getHeight() >> 1));

            g2Graphics.setFont(owner.m_font);
            g2Graphics.drawString(owner.m_strSampleText, iX, iY);
            g2Graphics.setFont(fontOld);
            // Restores the color, transform and hints after drawing, so later painting on the
            // shared context sees them unchanged.
            g.setColor(colorOld);
            g2Graphics.setTransform(afDefault);
            g2Graphics.setRenderingHints(rhDefault);
        }
    }

    protected static class InnerWindowAdapter extends WindowAdapter
    {
        private final FontSelectionDialog owner;

        protected InnerWindowAdapter (FontSelectionDialog owner)
        {
            super();
            
            this.owner = owner;
        }

        /**
         * Closing from the window frame counts as Cancel: the choice is cleared before hiding.
         */
        public void windowClosing(WindowEvent e)
        {
            owner.m_font = null;
            owner.setVisible(false);
        }

        /**
         * Sets the combos to the starting font, taking the preview's default graphics font when
         * none was given, then measures it.
         */
        public void windowOpened(WindowEvent e)
        {
            Graphics graphics = null;
            if (owner.m_font == null) {
                graphics = owner.m_fontDisplay.getGraphics();
                owner.m_font = graphics.getFont();
            }
            int iNameIdx = owner.indexOfName(owner.m_font.getName());
            int iSizeIdx = owner.indexOfSize(owner.m_font.getSize());
            int iStyleIdx = owner.indexOfStyle(owner.m_font.getStyle());

            // If any of name, size or style is not in the lists, it falls back to the first
            // family, plain style and size 7.
            if (iNameIdx == -1 || iSizeIdx == -1 || iStyleIdx == -1) {
                owner.m_font = 
                    new Font(owner.m_strFonts[0], 
                             owner.m_fontStyles[0].m_iStyle,
                             owner.m_intSizes[0].intValue());

                owner.m_jComboBoxFonts.setSelectedIndex(0);
                owner.m_jComboBoxSizes.setSelectedIndex(0);
                owner.m_jComboBoxStyles.setSelectedIndex(0);
            }
            else {
                owner.m_jComboBoxFonts.setSelectedIndex(iNameIdx);
                owner.m_jComboBoxSizes.setSelectedIndex(iSizeIdx);
                owner.m_jComboBoxStyles.setSelectedIndex(iStyleIdx);
            }

            // Called directly because when the combos already match m_font, defineFont returns
            // early without measuring, and m_fontMetrics would stay unset for the first paint.
            owner.fontHasChanged();
            if (graphics != null) 
                graphics.dispose();
        }
    }
}

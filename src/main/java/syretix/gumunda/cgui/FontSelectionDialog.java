/*
 * Modal dialog that lets the user pick a font family, size and style from three combo boxes and
 * previews a sample line in that font. Every combo change calls defineFont, which rebuilds m_font
 * when the choice differs, and fontHasChanged, which measures the sample to resize the preview
 * panel. When the window opens, the combos are synced to the starting font, or to their first
 * entries if that font cannot be matched. OK hides the dialog and keeps m_font, while Cancel and
 * closing the window set it to null, so after the modal show returns, getSelectedFont yields the
 * choice or null.
 */
package syretix.gumunda.cgui;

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
import javax.swing.SwingConstants;

public class FontSelectionDialog extends JDialog implements ActionListener
{
	protected static final int MIN_SIZE = 7;
	/**
	 * Sizes 7 to 24 give 24 - 7 + 1 = 18 entries, where index = size - 7, so size 12 sits at index
	 * 5.
	 */
	protected static final int MAX_SIZE = 24;

	protected String m_strSampleText;

	protected FontDisplay m_fontDisplay;

	protected String[] m_strFonts;
	protected Integer[] m_intSizes;
	protected FontStyle[] m_fontStyles;

	protected JComboBox m_jComboBoxFonts;
	protected JComboBox m_jComboBoxSizes;
	protected JComboBox m_jComboBoxStyles;

	protected JButton m_jButtonOK;
	protected JButton m_jButtonCancel;

	protected Font m_font;
	/**
	 * Metrics of m_font, set only in fontHasChanged and read by the preview's paintComponent for
	 * margin and baseline.
	 */
	protected FontMetrics m_fontMetrics;


	//--------------------------------------------------------------------------
	public FontSelectionDialog (Dialog dialog, Font font)
	{
		super(dialog, "Pilih Jenis Huruf", true); // modal dialog

		// Sized first, so that centring uses the dialog's own size.
		this.setSize(360, 240);
		Dimension dim = getSize();
		Rectangle ownerrect = dialog.getBounds();
		// Centres the dialog on its owner: for an 800x600 owner at (100,50), x = 400 - 180 + 100 =
		// 320 and y = 300 - 120 + 50 = 230.
		this.setBounds(ownerrect.width/2-dim.width/2+ownerrect.x,
					   ownerrect.height/2-dim.height/2+ownerrect.y,
					   dim.width, dim.height);

		// Hiding instead of disposing lets the caller read getSelectedFont after the modal show
		// returns.
		this.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

		m_font = font;
		m_strSampleText = "ABCDEFGHIJKLMNOPQRSTUVWXYZ abcdefghijklmnopqrstuvwxyz 1234567890";

		JPanel jPanelTop = new JPanel(new BorderLayout());

		JPanel jPanelFont = new JPanel(new GridLayout(2, 1));
		JPanel jPanelSize = new JPanel(new GridLayout(2, 1));
		JPanel jPanelStyle = new JPanel(new GridLayout(2, 1));
		JPanel jPanelSizeAndStyle = new JPanel(new BorderLayout());

		jPanelTop.add(jPanelFont, BorderLayout.CENTER);
		jPanelTop.add(jPanelSizeAndStyle, BorderLayout.EAST);
		jPanelSizeAndStyle.add(jPanelSize, BorderLayout.WEST);
		jPanelSizeAndStyle.add(jPanelStyle, BorderLayout.EAST);

		this.getContentPane().add(jPanelTop, BorderLayout.NORTH);

		m_fontDisplay = new FontDisplay(this);
		m_fontDisplay.setBackground(Color.white);
		this.getContentPane().add(new JScrollPane(m_fontDisplay),
								  BorderLayout.CENTER);

		jPanelFont.add(new JLabel("Type", SwingConstants.CENTER));

		GraphicsEnvironment graphicsEnvironment =
			GraphicsEnvironment.getLocalGraphicsEnvironment();

		m_strFonts = graphicsEnvironment.getAvailableFontFamilyNames();
		m_jComboBoxFonts = new JComboBox<String>(m_strFonts);
		// Listeners are added right after each combo is built, so constructing the combos triggers
		// no defineFont call.
		m_jComboBoxFonts.addActionListener(this);
		jPanelFont.add(m_jComboBoxFonts);

		m_intSizes = new Integer[MAX_SIZE - MIN_SIZE + 1];

		for (int i=MIN_SIZE; i<=MAX_SIZE; i++)
			m_intSizes[i - MIN_SIZE] = new Integer(i);

		jPanelSize.add(new JLabel("Ukuran", SwingConstants.CENTER));
		m_jComboBoxSizes = new JComboBox<Integer>(m_intSizes);
		m_jComboBoxSizes.addActionListener(this);
		jPanelSize.add(m_jComboBoxSizes);

		jPanelStyle.add(new JLabel("Gaya", SwingConstants.CENTER));

		m_fontStyles = new FontStyle[4];

		m_fontStyles[0] = new FontStyle(Font.PLAIN, "Normal");
		m_fontStyles[1] = new FontStyle(Font.BOLD, "Tebal");
		m_fontStyles[2] = new FontStyle(Font.ITALIC, "Miring");
		m_fontStyles[3] = new FontStyle(Font.BOLD | Font.ITALIC, "Tebal & Miring");

		m_jComboBoxStyles = new JComboBox<FontStyle>(m_fontStyles);
		m_jComboBoxStyles.addActionListener(this);
		jPanelStyle.add(m_jComboBoxStyles);
		m_jComboBoxStyles.setEnabled(true);

		JPanel jPanelBottom = new JPanel();

		m_jButtonOK = new JButton("OK");
		m_jButtonOK.addActionListener(this);
		jPanelBottom.add(m_jButtonOK);

		m_jButtonCancel = new JButton("Batalkan");
		m_jButtonCancel.addActionListener(this);
		jPanelBottom.add(m_jButtonCancel);

		this.getContentPane().add(jPanelBottom, BorderLayout.SOUTH);

		this.addWindowListener(new InnerWindowAdapter(this));
	}
	//--------------------------------------------------------------------------
	public Font getSelectedFont()
	{
		// Null after Cancel or a window close; otherwise the font last built from the combos, or
		// the font passed in if nothing changed it.
		return m_font;
	}
	//--------------------------------------------------------------------------
	@Override
	public void actionPerformed (ActionEvent event)
	{
		Object objSource = event.getSource();

		if (objSource == m_jComboBoxFonts)
			defineFont();
		else if (objSource == m_jComboBoxSizes)
			defineFont();
		else if (objSource == m_jComboBoxStyles)
			defineFont();
		else if (objSource == m_jButtonOK)
			setVisible(false);
		else if (objSource == m_jButtonCancel)
		{
			m_font = null;
			setVisible(false);
		}
	}
	//--------------------------------------------------------------------------
	public void defineFont()
	{
		String strName = (String) m_jComboBoxFonts.getSelectedItem();
		// Unboxing the Integer item gives a size within 7..24, since the size combo holds only
		// those values.
		int iSize = ((Integer) m_jComboBoxSizes.getSelectedItem()).intValue();
		int iStyle = ((FontStyle) m_jComboBoxStyles.getSelectedItem()).m_iStyle;

		// A new Font is built when there is none, as after Cancel, or when name, size or style
		// differs from m_font.
		if (m_font == null || !m_font.getName().equals(strName) || m_font.getSize() != iSize || m_font.getStyle() != iStyle)
		{
			m_font = new Font(strName, iStyle, iSize);
			fontHasChanged();
        }
	}
	//--------------------------------------------------------------------------
	public int indexOfName (String strFontName)
	{
		for (int i=0; i<m_strFonts.length; i++)
		{
			if (m_strFonts[i].equals(strFontName))
				return i;
		}

		return -1;
	}
	//--------------------------------------------------------------------------
	public int indexOfSize (int iFontSize)
	{
		for (int i=0; i<m_intSizes.length; i++)
		{
			if (m_intSizes[i].intValue() == iFontSize)
				return i;
		}

		return -1;
	}
	//--------------------------------------------------------------------------
	public int indexOfStyle (int iFontStyle)
	{
		for (int i=0; i<m_fontStyles.length; i++)
		{
			if (m_fontStyles[i].m_iStyle == iFontStyle)
				return i;
		}

		return -1;
	}
	//--------------------------------------------------------------------------
	protected void fontHasChanged()
	{
		// A temporary Graphics from the preview panel gives metrics that match what paintComponent
		// draws, since the same anti-aliasing hints are set before measuring.
		Graphics graphics = m_fontDisplay.getGraphics();
		Graphics2D graphics2D = (Graphics2D) graphics;
		RenderingHints renderingHintsOriginal = (RenderingHints) graphics2D.getRenderingHints().clone();
		Font fontOriginal = graphics2D.getFont();

		graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
									RenderingHints.VALUE_ANTIALIAS_ON);
		graphics2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
									RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

		graphics2D.setFont(m_font);
		m_fontMetrics = graphics2D.getFontMetrics();

		// Two extra spaces widen the preferred size to cover the one-space left margin
		// paintComponent uses plus room on the right; height is one line of the font.
		m_fontDisplay.setPreferredSize(new Dimension(
			m_fontMetrics.stringWidth(m_strSampleText + "  "), m_fontMetrics.getHeight()));

		graphics2D.setFont(fontOriginal);
		graphics2D.setRenderingHints(renderingHintsOriginal);
		graphics2D.dispose();

		// Revalidation lets the enclosing scroll pane pick up the new preferred size and adjust
		// its scroll bars.
		m_fontDisplay.revalidate();
 	}
	//--------------------------------------------------------------------------
	protected static class InnerWindowAdapter extends WindowAdapter
	{
		private final FontSelectionDialog fontDialog;

		protected InnerWindowAdapter (FontSelectionDialog fontDialog)
		{
			this.fontDialog = fontDialog;
		}

		public void windowClosing (WindowEvent windowEvent)
		{
			// Closing by the window frame counts as Cancel, so the caller sees a null font.
			fontDialog.m_font = null;
			fontDialog.setVisible(false);
		}

		/**
		 * AWT calls windowOpened only the first time the window is shown, so this sync runs once
		 * for each dialog instance.
		 */
		public void windowOpened (WindowEvent windowEvent)
		{
			Graphics graphics = null;

			if (fontDialog.m_font == null)
			{
				graphics = fontDialog.m_fontDisplay.getGraphics();
				// With no starting font, the preview panel's own Graphics font becomes the start
				// value; this Graphics is disposed at the end of the method.
				fontDialog.m_font = graphics.getFont();
			}

			int iNameIndex = fontDialog.indexOfName(fontDialog.m_font.getName());
			int iSizeIndex = fontDialog.indexOfSize(fontDialog.m_font.getSize());
			int iStyleIndex = fontDialog.indexOfStyle(fontDialog.m_font.getStyle());

			// Any part that cannot be matched, for example a size of 30 outside 7..24, resets all
			// three parts to the first family, plain style and size 7.
			if (iNameIndex == -1 || iSizeIndex == -1 || iStyleIndex == -1)
			{
				fontDialog.m_font = new Font(
					fontDialog.m_strFonts[0],
					fontDialog.m_fontStyles[0].m_iStyle,
					fontDialog.m_intSizes[0].intValue());

				fontDialog.m_jComboBoxFonts.setSelectedIndex(0);
				fontDialog.m_jComboBoxSizes.setSelectedIndex(0);
				fontDialog.m_jComboBoxStyles.setSelectedIndex(0);
			}
			else
			{
				// Each setSelectedIndex can fire actionPerformed and so call defineFont while the
				// other combos still hold older choices, so m_font only fully matches after all
				// three calls.
				fontDialog.m_jComboBoxFonts.setSelectedIndex(iNameIndex);
				fontDialog.m_jComboBoxSizes.setSelectedIndex(iSizeIndex);
				fontDialog.m_jComboBoxStyles.setSelectedIndex(iStyleIndex);
			}

			// Called explicitly so m_fontMetrics and the preferred size are set even if no combo
			// event rebuilt the font.
			fontDialog.fontHasChanged();

			if (graphics != null)
				graphics.dispose();
		}
	}


	//--------------------------------------------------------------------------
	class FontStyle
	{
		/**
		 * One of the Font style constants, or BOLD and ITALIC combined, compared with
		 * Font.getStyle in indexOfStyle.
		 */
		int m_iStyle;
		String m_strName;


		//----------------------------------------------------------------------
		FontStyle (int iStyle, String strName)
		{
			m_iStyle = iStyle;
			m_strName = strName;
		}
		//----------------------------------------------------------------------
		@Override
		public String toString ()
		{
			// The combo box shows this label for each style entry.
			return m_strName;
		}
	}


	//--------------------------------------------------------------------------
	static class FontDisplay extends JPanel
	{
		private final FontSelectionDialog fontDialog;


		//----------------------------------------------------------------------
		FontDisplay (FontSelectionDialog fontDialog)
		{
			this.fontDialog = fontDialog;
		}
		//----------------------------------------------------------------------
		public void paintComponent (Graphics graphics)
		{
			super.paintComponent(graphics);

			Graphics2D graphics2D = (Graphics2D) graphics;

			RenderingHints renderingHintsOriginal = (RenderingHints) graphics2D.getRenderingHints().clone();
			AffineTransform affineTransformOriginal = (AffineTransform) graphics2D.getTransform().clone();
			Color colorOriginal = graphics2D.getColor();
			Font fontOriginal = graphics2D.getFont();

			graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
										RenderingHints.VALUE_ANTIALIAS_ON);
			graphics2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
										RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

			Dimension dim = getSize();
			// The left margin is one space wide in the current metrics.
			int iX = fontDialog.m_fontMetrics.charWidth(' ');
			// The baseline sits half a font height below the vertical centre: a 100-pixel-high
			// panel with a 20-pixel font height draws at y = 50 + 10 = 60.
			int iY = (dim.height >> 1) +
					 (fontDialog.m_fontMetrics.getHeight() >> 1);

			graphics2D.setFont(fontDialog.m_font);
			graphics2D.drawString(fontDialog.m_strSampleText, iX, iY);

			// Font, colour, transform and hints are restored because the Graphics passed to
			// paintComponent is shared with later painting.
			graphics2D.setFont(fontOriginal);
			graphics.setColor(colorOriginal);
			graphics2D.setTransform(affineTransformOriginal);
			graphics2D.setRenderingHints(renderingHintsOriginal);
		}
	}
}

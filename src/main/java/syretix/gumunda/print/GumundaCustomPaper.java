/*
 * Shows a modal dialog for choosing paper size, margins (in inches) and orientation, and on OK
 * rebuilds the owning GumundaPrintingDialog's preview as a single new page with those settings.
 * The constructor builds three panels (size, margins, orientation), then init() fills them from a
 * fresh GumundaPrintingPage. actionPerformed handles every control: the paper combo and radio
 * buttons write table sizes into the read-only width/height fields, and OK parses all six fields.
 * It then replaces every page in the owner with one reformatted page. When the owner is not a
 * GumundaPrintingDialog, OK and Cancel only close the dialog.
 */
package syretix.gumunda.print;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Book;
import java.awt.print.PageFormat;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class GumundaCustomPaper extends JDialog implements

ActionListener {

	JLabel m_lWidth = new JLabel("Lebar", JLabel.RIGHT);
	JLabel m_lHeight = new JLabel("Tinggi", JLabel.RIGHT);
	JLabel m_lLeft = new JLabel("Kiri");
	JLabel m_lRight = new JLabel("Kanan");
	JLabel m_lTop = new JLabel("Atas");
	JLabel m_lBottom = new JLabel("Bawah");
	JTextField m_tfWidth = new JTextField(15);
	JTextField m_tfHeight = new JTextField(15);
	JTextField m_tfLeft = new JTextField(5);
	JTextField m_tfRight = new JTextField(5);
	JTextField m_tfTop = new JTextField(5);
	JTextField m_tfBottom = new JTextField(5);
	/**
	 * Combo entries; the first 14 line up by index with m_widthPaper and m_heightPaper, and the
	 * last entry has no table size.
	 */
	String[] m_paperName = { "A4", "A5", "A6", "B5(JIS)", "Envelope #10",
			"Envelope A2",
			"Envelope C6",
			"Envelope DL", "Executive", "Japanese Post Card", "Letter",
			"Legal", "US Index Card 4 x 6", "US Index Card 5 x 6", "Custom" };
	/**
	 * Portrait widths in inches, matched to m_paperName by index; e.g. index 10, "Letter", is 8.5
	 * wide and 11.0 high in m_heightPaper.
	 */
	String[] m_widthPaper = { "8.27", "5.83", "4.13", "7.17", "4.13", "4.38",
			"4.49",
			"4.33", "7.25", "3.94", "8.5", "8.5", "4.0", "5.0" };
	String[] m_heightPaper = { "11.69", "8.27", "5.83", "10.12", "9.5", "5.75",
			"6.38",
			"8.66", "10.5", "5.83", "11.0", "14.0", "6.0", "6.0" };

	/**
	 * Raw field text and parsed inch values, filled by getStrText() and read by the OK branch when
	 * it builds the new page.
	 */
	String strWidth;
	String strHeight;
	String strTop;
	String strBottom;
	String strLeft;
	String strRight;
	double dwidth;
	double dheight;
	double dtop;
	double dbottom;
	double dright;
	double dleft;
	JComboBox m_cbPaper = new JComboBox(m_paperName);
	JRadioButton m_rbPotrait = new JRadioButton("Potrait");
	JRadioButton m_rbLanscape = new JRadioButton("Lanscape");
	/**
	 * Created by createOrientationPaper(); setImagePotrait() and setImageLanscape() swap its
	 * contents, so they need construct() to have run.
	 */
	JPanel imagePanel;

	ButtonGroup group = new ButtonGroup();

	JButton m_btOk = new JButton("Ya...");
	JButton m_btCancel = new JButton("Batal");

	/**
	 * Carries the orientation to OK: init() seeds it from a fresh page, and each radio choice
	 * replaces it with an oriented clone of the owner's first page.
	 */
	protected PageFormat m_pageFormat;

	/**
	 * One layout and one constraints object serve every grid panel; each setConstraints call
	 * stores the constraint values for that component, so reusing and mutating gridConstraints
	 * afterwards does not change components already placed.
	 */
	GridBagLayout gridLayout = new GridBagLayout();
	GridBagConstraints gridConstraints = new GridBagConstraints();

	GumundaPrintingModule m_printingModule;
	/**
	 * Stays null unless the owner component is a GumundaPrintingDialog; every page-touching step
	 * checks it first.
	 */
	GumundaPrintingDialog m_dialog = null;

	/**
	 * The dialog is modal with no parent frame. construct() must come before init(), because
	 * init() ends by calling a setImage method that fills imagePanel.
	 */
	public GumundaCustomPaper(Component f,
			GumundaPrintingModule printingModule) {
		super((Frame) null, "Seting Halaman", true);

		m_pageFormat = new PageFormat();
		m_printingModule = printingModule;
		if (f instanceof GumundaPrintingDialog) {
			m_dialog = (GumundaPrintingDialog) f;
		}

		setSize(250, 350);
		setResizable(false);
		construct();
		init();
	} // end GumundaCustomPaper(...)

	/**
	 * Width and height start disabled here, so they can only be typed into after "Custom" is
	 * chosen in the combo.
	 */
	JPanel createCustomPaper() {
		JPanel baseCustom = new JPanel();
		baseCustom.setBorder(new TitledBorder("Ukuran Kertas [inci]"));

		JPanel panelComponent = new JPanel();
		panelComponent.setLayout( gridLayout );

		JPanel inpPanel = new JPanel();
		inpPanel.setLayout(gridLayout);

		// Labels go in column 0 and their fields in column 1, one row for width and one for
		// height.
		gridConstraints.gridx = 0;
		gridConstraints.gridy = 0;
		gridConstraints.insets = new Insets(2, 2, 2, 2);
		gridConstraints.anchor = GridBagConstraints.WEST;
		gridLayout.setConstraints(m_lWidth, gridConstraints);
		inpPanel.add(m_lWidth);
		gridConstraints.gridx = 0;
		gridConstraints.gridy = 1;
		gridLayout.setConstraints(m_lHeight, gridConstraints);
		inpPanel.add(m_lHeight);
		gridConstraints.gridx = 1;
		gridConstraints.gridy = 0;
		gridLayout.setConstraints(m_tfWidth, gridConstraints);
		inpPanel.add(m_tfWidth);
		gridConstraints.gridx = 1;
		gridConstraints.gridy = 1;
		gridLayout.setConstraints(m_tfHeight, gridConstraints);
		inpPanel.add(m_tfHeight);
		setEnableFalse();

		JPanel cbPanel = new JPanel();
		cbPanel.setLayout( new BorderLayout() );
		cbPanel.add( m_cbPaper );
		m_cbPaper.setToolTipText("Nama dan Ukuran Kertas");
		m_cbPaper.setCursor( Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) );
		cbPanel.setPreferredSize( new Dimension(205, 25) );
		m_cbPaper.addActionListener(this);
	    gridConstraints.gridx = 0;
	    gridConstraints.gridy = 0;
		gridLayout.setConstraints( m_cbPaper, gridConstraints );
		panelComponent.add( cbPanel );
		gridConstraints.gridx = 0;
		gridConstraints.gridy = 1;
		gridLayout.setConstraints(inpPanel, gridConstraints);
		panelComponent.add(inpPanel);

		baseCustom.add(panelComponent);
		return baseCustom;
	}

	/**
	 * A 2×4 grid: the left and top labels with their fields in columns 0–1, and the right and
	 * bottom labels with their fields in columns 2–3. The wider left inset set here is still in
	 * gridConstraints when the orientation panel is built next.
	 */
	JPanel createMarginPaper() {
		JPanel baseMargin = new JPanel();
		baseMargin.setBorder(new TitledBorder("Batas [inci]"));

		JPanel panelComponent = new JPanel();
		panelComponent.setLayout(gridLayout);

		gridConstraints.gridx = 0;
		gridConstraints.gridy = 0;
		gridConstraints.insets = new Insets(2, 7, 2, 2);
		gridConstraints.anchor = GridBagConstraints.WEST;
		gridLayout.setConstraints(m_lLeft, gridConstraints);
		panelComponent.add(m_lLeft);
		gridConstraints.gridx = 0;
		gridConstraints.gridy = 1;
		gridLayout.setConstraints(m_lTop, gridConstraints);
		panelComponent.add(m_lTop);
		gridConstraints.gridx = 1;
		gridConstraints.gridy = 0;
		gridLayout.setConstraints(m_tfLeft, gridConstraints);
		panelComponent.add(m_tfLeft);
		gridConstraints.gridx = 1;
		gridConstraints.gridy = 1;
		gridLayout.setConstraints(m_tfTop, gridConstraints);
		panelComponent.add(m_tfTop);
		gridConstraints.gridx = 2;
		gridConstraints.gridy = 0;
		gridLayout.setConstraints(m_lRight, gridConstraints);
		panelComponent.add(m_lRight);
		gridConstraints.gridx = 2;
		gridConstraints.gridy = 1;
		gridLayout.setConstraints(m_lBottom, gridConstraints);
		panelComponent.add(m_lBottom);
		gridConstraints.gridx = 3;
		gridConstraints.gridy = 0;
		gridLayout.setConstraints( m_tfRight, gridConstraints );
		panelComponent.add( m_tfRight );
		gridConstraints.gridx = 3;
		gridConstraints.gridy = 1;
		gridLayout.setConstraints( m_tfBottom, gridConstraints );
		panelComponent.add( m_tfBottom );

		m_tfLeft.setToolTipText("Batas Kiri Kertas (satuan Inci)");
		m_tfRight.setToolTipText("Batas Kanan Kertas (satuan Inci)");
		m_tfTop.setToolTipText("Batas Atas Kertas (satuan Inci)");
		m_tfBottom.setToolTipText("Batas Bawah Kertas (satuan Inci)");

		baseMargin.add(panelComponent);
		return baseMargin;
	}

	/**
	 * The ButtonGroup keeps exactly one of the two radios selected once one is set. Both radios
	 * report to actionPerformed.
	 */
	JPanel createOrientationPaper() {
		JPanel base = new JPanel();
		base.setLayout( new BorderLayout() );
		base.setBorder( BorderFactory.createTitledBorder("Orientasi") );

		JPanel orienPanel = new JPanel();
		orienPanel.setLayout(new BoxLayout(orienPanel, BoxLayout.X_AXIS));
		imagePanel = new JPanel();
		imagePanel.setLayout( new BorderLayout() );
		JPanel rbPanel = new JPanel();
		rbPanel.setLayout(gridLayout);

		gridConstraints.gridx = 0;
		gridConstraints.gridy = 0;
		gridLayout.setConstraints(m_rbPotrait, gridConstraints);
		rbPanel.add(m_rbPotrait);
		gridConstraints.gridx = 0;
		gridConstraints.gridy = 1;
		gridLayout.setConstraints(m_rbLanscape, gridConstraints);
		rbPanel.add(m_rbLanscape);

		orienPanel.add(imagePanel);
		orienPanel.add(rbPanel);

		m_rbPotrait.setToolTipText("Kertas mamanjang ke bawah");
		m_rbLanscape.setToolTipText("Kertas mamanjang ke kanan");
		m_rbPotrait.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		m_rbLanscape
				.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		group.add(m_rbPotrait);
		group.add(m_rbLanscape);
		m_rbPotrait.addActionListener(this);
		m_rbLanscape.addActionListener(this);

		base.add(orienPanel);
		return base;
	}

	/**
	 * Replaces any previous picture so imagePanel holds one image at a time. The image is loaded
	 * by a path relative to the working directory.
	 */
	void setImagePotrait() {
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Image image = toolkit.getImage("images/potrait.gif");
		ImagePanel ipanel = new ImagePanel(image);
		imagePanel.removeAll();
		imagePanel.add(ipanel);
		imagePanel.revalidate();
		if (m_dialog != null) {
			// The orientation is set on a copy of the first page's PageFormat, so it reaches that
			// page only on OK, and Cancel leaves the page as it was.
			GumundaPrintingPage page = (GumundaPrintingPage) m_dialog.m_pages
					.elementAt(0);
			m_pageFormat = (PageFormat) page.m_pageFormat.clone();
			m_pageFormat.setOrientation(PageFormat.PORTRAIT);
		}
	}

	/**
	 * Mirrors setImagePotrait() with the landscape picture and orientation.
	 */
	void setImageLanscape() {
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Image image = toolkit.getImage("images/lanscape.gif");
		ImagePanel ipanel = new ImagePanel(image);
		imagePanel.removeAll();
		imagePanel.add(ipanel);
		imagePanel.revalidate();
		if (m_dialog != null) {
			GumundaPrintingPage page = (GumundaPrintingPage) m_dialog.m_pages
					.elementAt(0);
			m_pageFormat = (PageFormat) page.m_pageFormat.clone();
			m_pageFormat.setOrientation(PageFormat.LANDSCAPE);
		}
	}

	/**
	 * The three setting panels are stacked vertically in the centre, with OK and Cancel below
	 * them.
	 */
	public void construct() {
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout( new BorderLayout() );

		JPanel panelContent = new JPanel();
		panelContent.setLayout(new BoxLayout(panelContent, BoxLayout.Y_AXIS));
		JPanel panelCustom = createCustomPaper();
		JPanel panelMargin = createMarginPaper();
		JPanel panelOrientation = createOrientationPaper();
		panelContent.add(panelCustom);
		panelContent.add(panelMargin);
		panelContent.add(panelOrientation);

		JPanel panelButton = new JPanel();
		m_btOk.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		m_btCancel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		m_btOk.setToolTipText("Terapkan...");
		m_btCancel.setToolTipText("Batal");
		panelButton.add(m_btOk);
		panelButton.add(m_btCancel);
		m_btOk.addActionListener(this);
		m_btCancel.addActionListener(this);

		mainPanel.add( panelContent, BorderLayout.CENTER );
		mainPanel.add( panelButton, BorderLayout.SOUTH );
		getContentPane().add(mainPanel);
	}

	/**
	 * Fills every field from a newly built page rather than from the owner's existing pages, so
	 * size and margins start from that page's values.
	 */
	void init() {
		GumundaPrintingPage page = new GumundaPrintingPage(m_dialog, 0, true);
		m_pageFormat = page.m_pageFormat;

		String swidth = Double.toString(page.getWidthPaper());
		m_tfWidth.setText(swidth);
		String sheight = Double.toString(page.getHeightPaper());
		m_tfHeight.setText(sheight);

		// Picks the combo entry whose table strings equal Double.toString of the page size; e.g.
		// 8.5 and 11.0 give "8.5" and "11.0", which match index 10, Letter. If nothing matches,
		// the combo stays on its first entry.
		for (int i = 0; i < m_widthPaper.length; i++) {
			String x = m_widthPaper[i];
			String y = m_heightPaper[i];
			for (int j = 0; j < x.length(); j++) {
				if (swidth.equals(x) && sheight.equals(y)) {
					m_cbPaper.setSelectedIndex(i);
					break;
				}
			}
		}

		m_tfTop.setText(Double.toString(page.getMarginTop()));
		m_tfBottom.setText(Double.toString(page.getMarginBottom()));
		m_tfLeft.setText(Double.toString(page.getMarginLeft()));
		m_tfRight.setText(Double.toString(page.getMarginRight()));

		// Any orientation other than portrait, reverse landscape included, selects the landscape
		// radio.
		if (m_pageFormat.getOrientation() != PageFormat.PORTRAIT) {
			m_rbLanscape.setSelected(true);
		} else {
			m_rbPotrait.setSelected(true);
		}

		// setSelected does not fire the radios' action events, so the image and oriented page
		// format are set here directly.
		if (m_rbPotrait.isSelected()) {
			setImagePotrait();
		} else {
			setImageLanscape();
		}
	}

	/**
	 * Empty or non-numeric text makes Double.parseDouble throw NumberFormatException. This happens
	 * before any page is touched, so OK reports it and the dialog stays open.
	 */
	void getStrText() {
		// The six values are parsed in order. If one fails, the fields parsed before it already
		// hold their new values.
		strWidth = m_tfWidth.getText();

		strHeight = m_tfHeight.getText();
		strTop = m_tfTop.getText();
		strBottom = m_tfBottom.getText();
		strRight = m_tfRight.getText();
		strLeft = m_tfLeft.getText();

		dwidth = Double.parseDouble(strWidth);
		dheight = Double.parseDouble(strHeight);
		dtop = Double.parseDouble(strTop);
		dbottom = Double.parseDouble(strBottom);
		dright = Double.parseDouble(strRight);
		dleft = Double.parseDouble(strLeft);
	}

	/**
	 * Called only when "Custom" is chosen, so that width and height can be typed in.
	 */
	void setEnableTrue() {
		m_tfWidth.setEnabled(true);
		m_tfHeight.setEnabled(true);
	}

	void setEnableFalse() {
		m_tfWidth.setEnabled(false);
		m_tfHeight.setEnabled(false);
	}

	/**
	 * All controls report here and are told apart by event source.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == m_btOk) {
			try {
				getStrText();
			} catch (NumberFormatException ex) {
				JOptionPane.showMessageDialog(this, "Ukuran dan batas kertas harus diisi dengan angka");
				return;
			}

			if (m_dialog != null) {
				// The first page is read before the vector is cleared, because its format, given the
				// chosen orientation here, and zoom index carry over to the replacement page. m_pages
				// must hold at least one page.
				GumundaPrintingPage page = (GumundaPrintingPage) m_dialog.m_pages
						.elementAt(0);
				page.m_pageFormat.setOrientation(m_pageFormat.getOrientation());
				m_pageFormat = page.m_pageFormat;
				int pages = m_dialog.m_pages.size();
				// Logs the number of pages being discarded.
				System.out.println("hal " + pages);
				// Each old page is removed from the printing panel before the vector is emptied,
				// because removing them afterwards would find nothing to index.
				for (int i = 0; i < pages; i++) {
					m_dialog.sp.m_printingpanel.remove( (Component) m_dialog.m_pages.elementAt( i ) );
				}
				m_dialog.m_pages.removeAllElements();
				// A new Book drops the pagination built for the old pages.
				m_dialog.m_books = new Book();

				// The replacement page gets the old zoom and the oriented format first, then the
				// parsed size and margins, then the font and printing module, and only then is it
				// added to the owner.
				GumundaPrintingPage editpage = new GumundaPrintingPage(
						m_dialog, 0, true);
				editpage.setZoomFactors(page.m_iZoomIndex);
				editpage.reformatPage(m_pageFormat);
				editpage.setNewPaper(dwidth, dheight, dtop, dbottom, dright,
						dleft);
				editpage.setUsedFont(m_dialog.m_usedFont);
				editpage.repaint();
				editpage.setPrintingModule(m_printingModule);
				m_dialog.addPage(editpage);
				m_dialog.sp.m_printingpanel.repaint();
				m_dialog.sp.validate();
			} // end if (m_dialog != null)
			// The dialog closes after a successful OK whether or not there is an owner dialog to
			// update.
			dispose();
		} else if (e.getSource() == m_btCancel)
			dispose();
		else if (e.getSource() == m_cbPaper) {
			// index 14 is the "Custom" entry
			if( m_cbPaper.getSelectedIndex() == 14 ) {
				// Custom keeps whatever the fields already hold and only unlocks them.
				setEnableTrue();
				m_tfWidth.setToolTipText("Lebar Kertas dapat disesuaikan (satuan Inci)");
				m_tfHeight.setToolTipText("Tinggi Kertas dapat disesuaikan (satuan Inci)");
			} else {
				setEnableFalse();
				// Only the selected index is acted on. Because index 14 is handled above, i stays
				// within the 14-entry size tables here. Sizes are written in the chosen orientation,
				// as the radio buttons write them.
				for (int i = 0; i < m_cbPaper.getItemCount(); i++) {
					if (m_cbPaper.getSelectedIndex() == i) {
						m_tfWidth.setText(m_rbLanscape.isSelected() ? m_heightPaper[i] : m_widthPaper[i]);
						m_tfHeight.setText(m_rbLanscape.isSelected() ? m_widthPaper[i] : m_heightPaper[i]);
					}
				}
				// The tooltips name the chosen paper.
				m_tfWidth.setToolTipText("Lebar Kertas "
						+ m_cbPaper.getSelectedItem());
				m_tfHeight.setToolTipText("Tinggi Kertas "
						+ m_cbPaper.getSelectedItem());
			} // end if (m_cbPaper.getSelectedIndex() == 14)
		} else if (e.getSource() == m_rbPotrait) {
			// For a table paper the fields are rewritten in portrait order. With "Custom" chosen,
			// the typed width and height are left unchanged.
			setImagePotrait();
			if( m_cbPaper.getSelectedIndex() != 14 )
				for( int i = 0; i < m_cbPaper.getItemCount(); i++ ) {
					if( m_cbPaper.getSelectedIndex() == i ) {
						m_tfWidth.setText( m_widthPaper[i] );
						m_tfHeight.setText( m_heightPaper[i] );
					}
				}
		} else if (e.getSource() == m_rbLanscape) {
			// Table sizes are written swapped; e.g. Legal, index 11, shows width 14.0 and height
			// 8.5.
			setImageLanscape();
			if( m_cbPaper.getSelectedIndex() != 14 )
				for( int i = 0; i < m_cbPaper.getItemCount(); i++ ) {
					if( m_cbPaper.getSelectedIndex() == i ) {
						m_tfHeight.setText( m_widthPaper[i] );
						m_tfWidth.setText( m_heightPaper[i] );
					}
				}
		}
	}
}

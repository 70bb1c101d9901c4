/*
 * Runs a modal dialog for choosing an accounting period, either from a preset in a combo box or by
 * typing custom start and end dates. init computes every preset frame once from the given
 * timestamp. constructComponents then builds the controls and selects "Semua". setPeriodeFrame is
 * the single place that syncs the combo, the fields' enabled state, their text and
 * m_currentPreset. After show returns, callers read getResponse and then getTimeFrame, which maps
 * the current preset to its precomputed frame or parses the custom fields.
 */
package syretix.gumunda.cgui;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SetPeriodeDialog extends JDialog implements ActionListener
{
	/**
	 * These strings are both the combo items and the keys for matching presets. setPeriodeFrame
	 * compares them with equals, while actionPerformed and getTimeFrame compare by reference, so
	 * getTimeFrame finds a match only for these very constant objects.
	 */
	public static final String PRESET_CUSTOM = "Spesifik";
	public static final String PRESET_TODAY = "Hari ini";
	public static final String PRESET_THISWEEK = "Minggu ini";
	public static final String PRESET_THISMONTH = "Bulan ini";
	public static final String PRESET_THISYEAR = "Tahun ini";
	public static final String PRESET_ALL = "Semua";

	/**
	 * Built with the no-argument constructor; used for "Semua" and as the fallback when custom
	 * text cannot be parsed.
	 */
	protected PeriodeFrame m_periodeFrameDefault;
	protected PeriodeFrame m_periodeFrameToday;
	protected PeriodeFrame m_periodeFrameThisWeek;
	protected PeriodeFrame m_periodeFrameThisMonth;
	protected PeriodeFrame m_periodeFrameThisYear;
	
	Timestamp m_timestamp;
	DateFormat m_dateFormat;
	JFrame m_owner;	

	JComboBox m_cbPreset;
	JTextField m_tBeginningTime;
	JTextField m_tEndTime;
	JButton m_ok;
	JButton m_cancel;
	/**
	 * Set only by setPeriodeFrame, so it holds PRESET_ALL right after construction.
	 */
	String m_currentPreset;	
	// Stays NO_OPTION when the window is closed without pressing a button, as in SetDateDialog.
	int m_response = JOptionPane.NO_OPTION;

	public SetPeriodeDialog(JFrame owner, String title, Timestamp timestamp, DateFormat dateformat)
	{
		super(owner, (title==null? "Periode Akuntansi" : title), true);
		m_owner = owner;
		
		// Must run before constructComponents, because the final setPeriodeFrame(PRESET_ALL) there
		// reads these frames and the date format.
		init(timestamp, dateformat);				
		constructComponents();
		setResizable(false);
		pack();
	}

	void init(Timestamp timestamp, DateFormat dateformat)
	{
		m_timestamp = timestamp;
		m_dateFormat = dateformat;
		m_periodeFrameDefault = new PeriodeFrame();
		// "Today", "this week" and so on are fixed relative to the passed timestamp, not the clock
		// at the time getTimeFrame is called.
		m_periodeFrameToday = PeriodeFrame.getDayPeriodeFrame(m_timestamp);
		m_periodeFrameThisWeek = PeriodeFrame.getWeekPeriodeFrame(m_timestamp);
		m_periodeFrameThisMonth = PeriodeFrame.getMonthPeriodeFrame(m_timestamp);
		m_periodeFrameThisYear = PeriodeFrame.getYearPeriodeFrame(m_timestamp);
	}

	void constructComponents()
	{
		m_cbPreset = new JComboBox();
			m_cbPreset.addItem(PRESET_CUSTOM);
			m_cbPreset.addItem(PRESET_TODAY);
			m_cbPreset.addItem(PRESET_THISWEEK);			
			m_cbPreset.addItem(PRESET_THISMONTH);
			m_cbPreset.addItem(PRESET_THISYEAR);
			m_cbPreset.addItem(PRESET_ALL);
			// The listener is attached after the items are added, so the selection made by adding
			// the first item fires no event before the text fields exist.
			m_cbPreset.addActionListener(this);

		JPanel centertoppanel = new JPanel();
			centertoppanel.add(new JLabel("Mulai tanggal:"));
			m_tBeginningTime = new JTextField(12);
			centertoppanel.add(m_tBeginningTime);

		JPanel centerbottompanel = new JPanel();
			centerbottompanel.add(new JLabel("Hingga:"));
			m_tEndTime = new JTextField(12);
			centerbottompanel.add(m_tEndTime);

		// Both fields start disabled; setPeriodeFrame enables them only for the custom preset.
		m_tBeginningTime.setEnabled(false);
		m_tEndTime.setEnabled(false);

		JPanel centerpanel = new JPanel();
			centerpanel.setLayout(new BorderLayout());
			centerpanel.add(centertoppanel, BorderLayout.NORTH);
			centerpanel.add(centerbottompanel, BorderLayout.SOUTH);			
			centerpanel.setBorder(BorderFactory.createEmptyBorder(16, 16, 16, 16));


		m_ok = new JButton("Terapkan");
		m_cancel = new JButton("Batal");
		m_ok.addActionListener(this);
		m_cancel.addActionListener(this);			
		JPanel btpanel = new JPanel();
			btpanel.add(m_ok);
			btpanel.add(m_cancel);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(m_cbPreset, BorderLayout.NORTH);
		getContentPane().add(centerpanel, BorderLayout.CENTER);
		getContentPane().add(btpanel, BorderLayout.SOUTH);		

		setPeriodeFrame(PRESET_ALL);		
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == m_cbPreset)
		{
			String sItemPreset = (String) m_cbPreset.getSelectedItem();
				setPeriodeFrame(sItemPreset);
		}						
		else if (e.getSource() == m_ok)
		{
			// Only custom input needs checking, since every other preset uses a precomputed frame.
			if (m_currentPreset == PRESET_CUSTOM)
			{
				try
				{					
					m_dateFormat.parse(m_tBeginningTime.getText());				
					m_dateFormat.parse(m_tEndTime.getText());
				}
				catch (ParseException exc)
				{
					JOptionPane.showMessageDialog(this, "Tanggal harus diisi dengan format ".concat(m_dateFormat.format(m_timestamp)));
					return;
				}				
			}
			
			m_response = JOptionPane.OK_OPTION;
			dispose();
		}
		else if (e.getSource() == m_cancel)
		{			
			m_response = JOptionPane.CANCEL_OPTION;
			dispose();
		}
	}

	public void show()
	{
		Rectangle rc = m_owner.getBounds();
		Rectangle rcthis = this.getBounds();

		this.setBounds(
			(int) ((rc.getWidth() - rcthis.getWidth())/2) + rc.x,
			(int) ((rc.getHeight() - rcthis.getHeight())/2) + rc.y,
			(int) rcthis.getWidth(),
			(int) rcthis.getHeight());

		super.show();
	}

	public int getResponse()
	{
		return m_response;
	}

	public void setPeriodeFrame(String preset)
	{
		if (preset.equals(PRESET_CUSTOM))
		{
			m_tBeginningTime.setEnabled(true);
			m_tEndTime.setEnabled(true);			
			m_cbPreset.setSelectedItem(PRESET_CUSTOM);			
			// Switching to custom resets both fields to PeriodeFrame's minimum and maximum
			// timestamps, discarding what was shown before.
			m_tBeginningTime.setText(m_dateFormat.format(PeriodeFrame.MIN_TIMESTAMP));
			m_tEndTime.setText(m_dateFormat.format(PeriodeFrame.MAX_TIMESTAMP));
		}
		else
		{
			m_tBeginningTime.setEnabled(false);
			m_tEndTime.setEnabled(false);
			
			// A preset matching none of the constants leaves this null, so the format calls below
			// throw NullPointerException.
			PeriodeFrame periodeFrame = null;			
			if (preset.equals(PRESET_TODAY))
			{
				periodeFrame = m_periodeFrameToday;
				m_cbPreset.setSelectedItem(PRESET_TODAY);							
			}
			else if (preset.equals(PRESET_THISWEEK))
			{
				periodeFrame = m_periodeFrameThisWeek;
				m_cbPreset.setSelectedItem(PRESET_THISWEEK);							
			}				
			else if (preset.equals(PRESET_THISMONTH))
			{
				periodeFrame = m_periodeFrameThisMonth;
				m_cbPreset.setSelectedItem(PRESET_THISMONTH);							
			}			
			else if (preset.equals(PRESET_THISYEAR))
			{
				periodeFrame = m_periodeFrameThisYear;
				m_cbPreset.setSelectedItem(PRESET_THISYEAR);							
			}
			else if (preset.equals(PRESET_ALL))
			{
				periodeFrame = m_periodeFrameDefault;
				m_cbPreset.setSelectedItem(PRESET_ALL);							
			}
			
			m_tBeginningTime.setText(m_dateFormat.format(periodeFrame.getBeginning()));
			// getTimeFrame turns a typed end date into getNextDay of that date, so the end day is
			// included. Entering the same day in both fields gives a frame from that day up to
			// getNextDay of it.
			m_tEndTime.setText(m_dateFormat.format(periodeFrame.getJustBeforeEnd()));
		}
		
		m_currentPreset = preset;
	}

	/**
	 * Returns the preset name, not a frame; use getTimeFrame for the dates.
	 */
	public String getPeriodeFrame()
	{
		return m_currentPreset;
	}

	public PeriodeFrame getTimeFrame()
	{
		PeriodeFrame periodeFrame = null;
		
		if (m_currentPreset == PRESET_CUSTOM)
		{
			try
			{					
				Date dateUserBeginning =  m_dateFormat.parse(m_tBeginningTime.getText());				
				Date dateUserEnd =  m_dateFormat.parse(m_tEndTime.getText());
				periodeFrame = new PeriodeFrame(new Timestamp(dateUserBeginning.getTime()),	PeriodeFrame.getNextDay(dateUserEnd));
			}
			catch (ParseException exc)
			{
				// This fallback is reached only if getTimeFrame runs without OK having validated
				// the fields.
				periodeFrame = m_periodeFrameDefault;
			}
		}
		else if (m_currentPreset == PRESET_TODAY)
		{
			periodeFrame = m_periodeFrameToday;
		}
		else if (m_currentPreset == PRESET_THISWEEK)
		{
			periodeFrame = m_periodeFrameThisWeek;
		}
		else if (m_currentPreset == PRESET_THISMONTH)
		{
			periodeFrame = m_periodeFrameThisMonth;
		}
		else if (m_currentPreset == PRESET_THISYEAR)
		{
			periodeFrame = m_periodeFrameThisYear;
		}
		else if (m_currentPreset == PRESET_ALL)
		{
			periodeFrame = m_periodeFrameDefault;
		}

		// Null when m_currentPreset is not one of the six constant objects.
		return periodeFrame;
	}
}

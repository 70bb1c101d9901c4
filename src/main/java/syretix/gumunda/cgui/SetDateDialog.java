/*
 * Runs a modal dialog that asks for one date. The text field starts filled from the day frame of
 * the given timestamp. The caller constructs the dialog and calls show, which blocks until OK or
 * Batal disposes it, then reads getResponse and getTimeFrame. OK only closes the dialog once the
 * text parses with the given DateFormat, and getTimeFrame turns the text into a one-day
 * PeriodeFrame.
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
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SetDateDialog extends JDialog implements ActionListener
{	
	protected JFrame m_owner;
	
	protected JTextField m_dateText;
	protected JButton m_okBt = new JButton("OK");
	protected JButton m_cancelBt = new JButton("Batal");
		
	protected PeriodeFrame m_periodeFrameToday;
	protected Timestamp m_timestamp;
	protected DateFormat m_dateFormat;	
		
	/**
	 * Stays NO_OPTION when the window is closed without pressing a button.
	 */
	protected int m_response = JOptionPane.NO_OPTION;
	
	public SetDateDialog(JFrame owner, String title, Timestamp timestamp, DateFormat dateformat)
	{
		super(owner, (title==null? "Periode Tanggal" : title), true);

		// init must run before constructComponents, because filling the text field reads
		// m_dateFormat and m_periodeFrameToday.
		init(owner, timestamp, dateformat);				
		constructComponents();
		setResizable(false);
		pack();
	}
	
	void init(JFrame owner, Timestamp timestamp, DateFormat dateformat)
	{
		m_owner = owner;		
		m_timestamp = timestamp;		
		m_dateFormat = dateformat;		
		m_periodeFrameToday = PeriodeFrame.getDayPeriodeFrame(m_timestamp);
	}
	
	void constructComponents()
	{		
		JPanel centerTopPanel = new JPanel();
		centerTopPanel.add(new JLabel("Tanggal:"));
		m_dateText = new JTextField(12);
		centerTopPanel.add(m_dateText);
		
		JPanel centerPanel = new JPanel();
			centerPanel.setLayout(new BorderLayout());
			centerPanel.add(centerTopPanel, BorderLayout.NORTH);
			centerPanel.setBorder(BorderFactory.createEmptyBorder(16, 32, 16, 32));

		JPanel btPanel = new JPanel();
			btPanel.add(m_okBt);
			btPanel.add(m_cancelBt);

		m_okBt.addActionListener(this);
		m_cancelBt.addActionListener(this);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(centerPanel, BorderLayout.CENTER);
		getContentPane().add(btPanel, BorderLayout.SOUTH);
		
		// Fills the field from getJustBeforeEnd rather than the frame's end, the same choice
		// SetPeriodeDialog makes for its end field.
		m_dateText.setText(m_dateFormat.format(m_periodeFrameToday.getJustBeforeEnd()));
	}
	
	/**
	 * Centers the packed dialog over a non-null owner. For example, an owner at (100, 50) sized
	 * 800x600 and a dialog sized 300x150 give x = (800-300)/2+100 = 350 and y = (600-150)/2+50 =
	 * 275.
	 */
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
	
	public PeriodeFrame getTimeFrame()
	{
		PeriodeFrame periodeFrame = null;
		try
		{
			// Parses the text again instead of reusing the check in actionPerformed, so the frame
			// always reflects the field's current text.
			Date date = m_dateFormat.parse(m_dateText.getText());				
			periodeFrame = new PeriodeFrame(new Timestamp(date.getTime()), PeriodeFrame.getNextDay(date));			
		}
		catch (ParseException e)
		{
			// Unparseable text falls back to the day of the constructor's timestamp.
			periodeFrame = m_periodeFrameToday;			
		}
		
		return periodeFrame;
	}
	
	public int getResponse()
	{
		return m_response;
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == m_okBt)
		{			
			try
			{					
				// The parse here only validates the text, and its result is discarded.
				m_dateFormat.parse(m_dateText.getText());				
			}
			catch (ParseException exc)
			{
				// The example in the message is the constructor's timestamp in the expected
				// format.
				JOptionPane.showMessageDialog(this, "Tanggal harus diisi dengan format ".concat(m_dateFormat.format(m_timestamp)));
				return;
			}
			
			m_response = JOptionPane.OK_OPTION;
			dispose();
		}
		else if (e.getSource() == m_cancelBt)
		{
			m_response = JOptionPane.CANCEL_OPTION;
			dispose();
		}
	}
}

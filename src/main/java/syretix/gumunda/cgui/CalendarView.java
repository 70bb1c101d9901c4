package syretix.gumunda.cgui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A month calendar: a row with the month combo, previous/next year buttons and the year field,
 * above a PaintDate grid of the month shown. v_date holds one CalendarDate per day of that month.
 */
public class CalendarView extends JPanel implements ActionListener {

	String []m_stringMonth = {"January", "February", "March", "April", "May", "June", "July",
		"August", "September", "October", "November", "December"};

	PaintDate pd;
	Vector v_date = new Vector();
	/**
	 * m_month runs from 1 to 12.
	 */
	int m_year;
	int m_month;

	JComboBox m_combo = new JComboBox(m_stringMonth);
	JButton m_buttonUp = new JButton(">");
	JButton m_buttonDown = new JButton("<");
	JTextField m_textfield = new JTextField(4);

	public CalendarView(){
		Calendar today = new GregorianCalendar();
		m_year = today.get(Calendar.YEAR);
		m_month = today.get(Calendar.MONTH) + 1;

		m_combo.setSelectedIndex(m_month - 1);
		m_textfield.setText(InttoStr(m_year));
		m_buttonDown.setToolTipText("Tahun sebelumnya");
		m_buttonUp.setToolTipText("Tahun berikutnya");

		JPanel toppanel = new JPanel();
		toppanel.add(m_combo);
		toppanel.add(m_buttonDown);
		toppanel.add(m_textfield);
		toppanel.add(m_buttonUp);

		m_combo.addActionListener(this);
		m_buttonUp.addActionListener(this);
		m_buttonDown.addActionListener(this);
		m_textfield.addActionListener(this);

		setLayout(new BorderLayout());
		add(toppanel, BorderLayout.NORTH);
		fillDates();
		rebuild();
	}

	/**
	 * Refills v_date with the days of m_month in m_year, each at local midnight, unfilled and not
	 * clicked.
	 */
	void fillDates(){
		v_date.removeAllElements();
		Calendar cal = new GregorianCalendar(m_year, m_month - 1, 1);
		int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int day = 1; day <= days; day++){
			CalendarDate cd = new CalendarDate();
			cd.setYear(m_year);
			cd.setMonth(m_month);
			cd.setDay(day);
			cd.setDate(new GregorianCalendar(m_year, m_month - 1, day).getTime());
			cd.setOnOff(CalendarDate.CLEAR);
			cd.setClick(CalendarDate.CLICK_NO);
			v_date.addElement(cd);
		}
	}

	/**
	 * Puts a new grid for m_year and m_month in place of the old one, keeping v_date as it is.
	 */
	public void rebuild(){
		Calendar cal = new GregorianCalendar(m_year, m_month - 1, 1);
		if (pd != null)
			remove(pd);
		pd = new PaintDate(this, v_date, m_year, m_month, cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY);
		add(pd, BorderLayout.CENTER);
		revalidate();
		repaint();
	}

	/**
	 * True while the year field holds a whole number.
	 */
	public boolean getTextField(){
		try {
			Integer.parseInt(m_textfield.getText().trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public String InttoStr(int i){
		return String.valueOf(i);
	}

	public void actionPerformed(ActionEvent e){
		if (e.getSource() == m_combo){
			m_month = m_combo.getSelectedIndex() + 1;
		} else if (e.getSource() == m_buttonUp){
			m_year++;
		} else if (e.getSource() == m_buttonDown){
			m_year--;
		} else if (e.getSource() == m_textfield && getTextField()){
			m_year = Integer.parseInt(m_textfield.getText().trim());
		}
		m_textfield.setText(InttoStr(m_year));
		fillDates();
		rebuild();
	}
}

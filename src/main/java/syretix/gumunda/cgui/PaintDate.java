/*
 * A panel that paints a one-month calendar. A gray header band shows the seven day names with
 * Sunday in red. Below it, day numbers from a shared Vector of CalendarDate entries are laid out
 * in columns one seventh of the panel wide. Each drawn entry gets a purple or orange box for ON or
 * OFF and an outline when clicked. The box position is written back onto that entry.
 */
package syretix.gumunda.cgui;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class PaintDate extends JPanel {

	String []m_stringDay = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
	Calendar m_cal;
	Vector v_date;
	/**
	 * m_day is used as the column where the first drawn date starts (0 is Sunday); width is not
	 * read in this class.
	 */
	int m_year=-1,m_month=-1,m_day=-1, width=0,range=0;
	
	CalendarView c_view;
	
	public PaintDate(CalendarView cv, Vector vDate, int i_year, int i_month, int i_day){
		v_date = vDate;
		c_view = cv;
		m_year = i_year;
		m_month = i_month;
		m_day = i_day;
		
		setBackground(Color.white);
		setBorder(BorderFactory.createLoweredBevelBorder());
	}
		
	public void paintComponent(Graphics g){
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D)g;
		g2.setFont(new Font("Arial",Font.PLAIN,12));
		int x=0,w=getWidth();
		FontMetrics metrics = g2.getFontMetrics();
		int heightFont = metrics.getHeight();
		
		g2.setColor(Color.lightGray);
		// The header band is 3/2 of the font height in integer division, so 15 gives 22.
		g2.fillRect(x,0,w,Math.round(3*heightFont/2));
		
		int i_day = m_stringDay.length;
		// Integer division: a 350-pixel panel gives 50-pixel columns, and any leftover pixels stay
		// empty on the right.
		range = w/i_day;
		
		for (int i=0;i<i_day;i++) {
			if(i==0)
				g2.setColor(Color.red);
			else
				g2.setColor(Color.black);
			
			int wide = metrics.stringWidth(m_stringDay[i]);
			int midle = (range - wide)/2;
			g2.drawString(m_stringDay[i], x+midle, heightFont);
			x+=range;
		}
		
		drawDate(g2,metrics, heightFont);
	}

	void drawDate(Graphics2D g2,FontMetrics metrics, int fontHeight){
		String[] ids = TimeZone.getAvailableIDs(-8 * 60 * 60 * 1000);
        if (ids.length == 0)
            System.exit(0);
		SimpleTimeZone pdt = new SimpleTimeZone(-8 * 60 * 60 * 1000, ids[0]);
		    
		m_cal = new GregorianCalendar(pdt);
		// m_month is 1-based, while Calendar months start at 0.
		m_cal.set(m_year, m_month-1, 1);
		
		
		char[] ch;
		int midle=-1,wide=-1;
		// Rows start 30 pixels down and are 30 pixels apart.
		int x=m_day*range,y=30;
		int totalDay = v_date.size();
		
		for (int i=0; i<totalDay; i++){
			// Wraps after the Saturday column: with range 50, drawing at x=300 moves x to 350,
			// which exceeds 300, so the next date goes to x=0 one row lower.
			if(x>range*6){
				x=0;
				y+=30;
			}
			CalendarDate cd = (CalendarDate)v_date.elementAt(i);
			// Entries for other months or years are skipped without moving x, but they are still
			// written back below.
			if(cd.getYear()==m_year){
				if(cd.getMonth()==m_month){
					String stringDate=c_view.InttoStr(cd.getDay());
					wide = metrics.stringWidth(stringDate);
					midle = (range - wide)/2;
					ch = c_view.InttoStr(cd.getDay()).toCharArray();
					
					if(ch.length==2){
						// Two-digit days shift only the boxes 2 pixels right; the text offset is
						// recomputed before drawing.
						midle += 2;
					}else{
						midle = (range - wide)/2;
					}
				
					// ON fills purple, OFF fills orange, any other value gets no fill.
					if(cd.getOnOff()==CalendarDate.ON)
						drawFillPurpleRect(g2,x,y,midle,fontHeight);
					else if(cd.getOnOff()==CalendarDate.OFF){
						drawFillOrangeRect(g2,x,y,midle,fontHeight);
					}else
						g2.setColor(Color.black);
					
		
					
					// CLICK_YES adds a black outline over the fill.
					if(cd.getClick()==CalendarDate.CLICK_YES)
						drawRedRect(g2,x,y,midle,fontHeight);
					else
						g2.setColor(Color.black);
					
					if(x==0) //Minggu
						g2.setColor(Color.red);
					else //hari kerja
						g2.setColor(Color.black);
			
					midle = (range - wide)/2;
					g2.drawString(stringDate, x+midle, y+fontHeight);
					
					// Stores a box corner computed like the fill's, but from the unshifted offset,
					// onto the entry itself.
					cd.setPosX(x+midle-Math.round(midle/3));
					cd.setPosY(y+Math.round(fontHeight/8));
									
					
					x+=range;
				}
			}
			v_date.setElementAt(cd,i);
		}
	}
	
	
	public void drawFillPurpleRect(Graphics2D g2, int x, int y, int tengah, int tinggi){
		g2.setColor(new Color(128,128,255));
		// The box is a fixed 22 by 20 pixels, whatever the column width.
		g2.fillRect(x+tengah-tengah/3, y+Math.round(tinggi/8), 22, 20);
	}
	
	public void drawFillOrangeRect(Graphics2D g2, int x, int y, int tengah, int tinggi){
		g2.setColor(new Color(225,141,25));
		g2.fillRect(x+tengah-tengah/3, y+Math.round(tinggi/8), 22, 20);
	}
	
	public void drawRedRect(Graphics2D g2, int x, int y, int tengah, int tinggi){
		g2.setColor(Color.black);
		g2.drawRect(x+tengah-tengah/3, y+Math.round(tinggi/8), 22, 20);
	}
}

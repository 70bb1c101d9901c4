/*
 * Plain holder for one day cell of a calendar view: its date parts, the Date itself, an on/off
 * state, a clicked flag and its screen position.
 */
package syretix.gumunda.cgui;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CalendarDate{
    protected int m_year;
    protected int m_month;
    protected int m_day;
    protected Date m_date;
    protected int m_onOff;
    protected int m_click;
    /**
     * CalendarEditor treats posX and posY as the top-left corner of a 22 by 20 pixel hit box for
     * this day.
     */
    protected int m_posX;
    protected int m_posY;
    public static final int OFF = 0;
    public static final int ON = 1;
    public static final int CLEAR = 2;
    /**
     * Values for m_click. CalendarEditor marks the selected cell with CLICK_YES and every other
     * cell with CLICK_NO.
     */
    public static final int CLICK_NO = 0;
    public static final int CLICK_YES = 1;

    public void setYear(int year){
	m_year = year;
    }
    
    public int getYear(){
	return m_year;
    }
    
    public void setMonth(int month){
	m_month = month;
    }
    
    public int getMonth(){
	return m_month;
    }
    
    public void setDay(int day){
	m_day = day;
    }
    
    public int getDay(){
	return m_day;
    }
    
    public void setDate(Date date){
	m_date = date;
    }
    
    public Date getDate(){
	return m_date;
    }
    
    public void setOnOff(int onoff){
	m_onOff = onoff;
    }
    
    public int getOnOff(){
	return m_onOff;
    }
    
    public void setClick(int click){
	m_click = click;
    }
    
    public int getClick(){
	return m_click;
    }
    
    public void setPosX(int x){
	m_posX = x;
    }
    
    public int getPosX(){
	return m_posX;
    }
    
    public void setPosY(int y){
	m_posY = y;
    }
    
    public int getPosY(){
	return m_posY;
    }
    /**
     * Formats m_date as a two-digit day, a two-digit month and a four-digit year joined by
     * hyphens, with a new formatter on each call.
     */
    public String toString() {
	String date;
	SimpleDateFormat formater = new SimpleDateFormat("dd-MM-yyyy");	
	date = formater.format(m_date);
	return date;
    }
}

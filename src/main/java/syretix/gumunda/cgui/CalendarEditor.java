/*
 * Makes CalendarView's day cells selectable. A mouse release on pd, while getTextField() is true,
 * hit-tests the click against the cells whose year and month equal m_year and m_month, records the
 * date that was hit, flags that cell as clicked and every other cell as not clicked, and rebuilds
 * the view. getDate returns the last selected date, or null before any hit.
 */
package syretix.gumunda.cgui;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Date;

public class CalendarEditor extends CalendarView implements MouseListener{
	Date m_dateSelected;
	Date m_date;
	String m_state = "";
	public CalendarEditor(){
		super();
		pd.addMouseListener(this);
	}
		
	public void mouseExited(MouseEvent e){
	}
	
    public void mouseEntered(MouseEvent e){
	}
	
	public void mousePressed(MouseEvent e){
	}
	
	public void mouseClicked(MouseEvent e){
	}
	
	public void mouseReleased(MouseEvent e){		
		if (getTextField()){	        	
			getPointClick(e);
			setDateClick();
		}	
	}	
	
	/**
	 * A miss leaves m_date as it was, so a click outside every cell keeps the earlier selection.
	 * Bounds are strict: with posX=40 and posY=60, a click at (50,70) hits and one at (40,70) does
	 * not.
	 */
	void getPointClick(MouseEvent e){
		int pointY = e.getY();
		int pointX = e.getX();
		
		for(int i=0 ; i< v_date.size() ; i++){
			CalendarDate cd = (CalendarDate)v_date.elementAt(i);
			
			int tempYear = cd.getYear();
			int tempMonth = cd.getMonth();
			
			if(tempYear == m_year && tempMonth == m_month ){
				int X = cd.getPosX();
				int Y = cd.getPosY();
				
				if(pointX > X && pointX < (X+22) && pointY > Y && pointY < (Y+20)){
					m_date = cd.getDate();
					break;
				}
			}			
		}

		if(m_date !=null){
			m_dateSelected = m_date;
			m_state = "yes";
		}
	
	}
	
	public void setDateClick(){
		int jum = v_date.size();
		
		for(int i=0; i<jum; i++){
			CalendarDate cd = (CalendarDate)v_date.elementAt(i);
			
			// Compares Date references, which matches because m_dateSelected was taken from a
			// cell's own getDate().
			if(cd.getDate() == m_dateSelected){
				cd.setClick(CalendarDate.CLICK_YES);
				getDate();
				v_date.setElementAt(cd, i);
			} else {
				cd.setClick(CalendarDate.CLICK_NO);		
				v_date.setElementAt(cd, i);
			}
		}
		
		m_OnOff = -1;
		rebuild();
		pd.addMouseListener(this);		
	}	
	
	public void actionPerformed(ActionEvent e){  		
		super.actionPerformed(e);
		if(e.getSource() == m_combo)
			pd.addMouseListener(this);
		if (e.getSource() == m_buttonUp)
			pd.addMouseListener(this);
		if (e.getSource() == m_buttonDown)
			pd.addMouseListener(this);	
		if (e.getSource() == m_textfield)
			pd.addMouseListener(this);						  
	}
   
	public Date getDate(){
		   System.out.println(m_dateSelected);
		   return m_dateSelected;		    
    }	
      int m_OnOff = -1;	
}

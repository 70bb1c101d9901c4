/*
 * Modal date picker built around a CalendarEditor. OK copies the editor's selected date and
 * closes, but only once a date has been picked, while Cancel clears the result and closes. Callers
 * read getPickedDate after the modal show returns, and it is null after Cancel.
 */
package syretix.gumunda.cgui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

public class DatePickerDlg extends JDialog implements ActionListener
{
    JButton m_ok = new JButton("OK");
    JButton m_cancel = new JButton("Cancel");
    CalendarEditor m_calendar = new CalendarEditor();
    
    
    Date m_date = null;
    
    public DatePickerDlg(Frame owner) throws HeadlessException 
    {
        super(owner, "Date Picker" , true);
        
        // The size must be set before adjustDialogPlace, which centres the dialog using getSize.
        setSize(350, 300);
        
        constructComponent();
        
        adjustDialogPlace();
    }

    void constructComponent()
    {
        JPanel btnpanel = new JPanel();
        btnpanel.setBorder(new EtchedBorder());
        btnpanel.add(m_ok);
        btnpanel.add(m_cancel);
        
        m_ok.addActionListener(this);
        m_cancel.addActionListener(this);
                   
        
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(m_calendar , BorderLayout.CENTER);
        getContentPane().add(btnpanel , BorderLayout.SOUTH);
      
        
    }
    
    void adjustDialogPlace()
    {
        Dimension dim = getSize();		
	Rectangle mainrect = getOwner().getBounds();
	// Example: an owner at 0,0 sized 1024x768 and a 350x300 dialog give x=512-175=337 and
	// y=384-150=234.
	setBounds( mainrect.width / 2  - dim.width / 2 + mainrect.x ,
                   mainrect.height / 2 - dim.height / 2 + mainrect.y,
      		   dim.width, dim.height);
        
    }
    
    public Date getPickedDate()
    {
        return m_date;
    }
    
    public void actionPerformed(ActionEvent e) 
    {
        if (e.getSource() == m_ok)
        {
            
            m_date = m_calendar.getDate();
            
            if (m_date==null) 
            {
                // Returning here keeps the dialog open until a date is chosen or Cancel is
                // pressed.
                JOptionPane.showMessageDialog(this , "Please select date");
            
                return;
            }
            
            dispose();
            
        }
        else if (e.getSource() == m_cancel)
        {
            m_date = null;
            
            dispose();
        }
    }
}

/*
 * Collects attribute names in a modal one-field dialog and passes each non-blank entry to the
 * owning AttributePanel's createAttribute. The panel supplies both the owner frame and the label
 * text. Pressing save trims the input, calls createAttribute, shows the message of any thrown
 * exception as a warning, and then empties the field. show() centres the dialog over the owner
 * frame before the blocking modal display.
 */
package syretix.gumunda.cgui;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AttributeCreatorDlg extends JDialog implements ActionListener  
{
    JFrame m_owner;
    AttributePanel m_panel;
    JButton m_saveBt;  
    
    JTextField m_nameText = new JTextField(15);
    
    String m_title;
    
    
    /**
     * m_title is assigned before constructComponents because the label built there reads it;
     * setSize runs afterwards so that show() centres a 300x100 box.
     */
    public AttributeCreatorDlg(AttributePanel panel, String title)
    {
        super(panel.m_mainFrame, title, true);
        
        m_panel = panel;
        m_owner = panel.m_mainFrame;
        m_title = title;
        
        constructComponents();
        
        setSize(300, 100);
    }
    
    void constructComponents()
    {
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        
        JPanel inputPanel = new JPanel();
        inputPanel.setLayout(gbl);
        
        JLabel lname = new JLabel(" " + m_title + ": " );
        
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbl.setConstraints(lname, gbc);
        inputPanel.add(lname);
        
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1.0;
        gbl.setConstraints(m_nameText , gbc);
        inputPanel.add(m_nameText);
        
                
        m_saveBt = new JButton( new ImageIcon( "images/save.gif" ) );        
        m_saveBt.addActionListener(this);
        m_saveBt.setToolTipText("Simpan");
        
        JPanel btnPanel = new JPanel();
        
        btnPanel.add(m_saveBt);
        
        
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(inputPanel , BorderLayout.CENTER);
        getContentPane().add(btnPanel , BorderLayout.SOUTH);
    }
    
    public void actionPerformed(ActionEvent ae) 
    {
        if (ae.getSource() == m_saveBt)
        {
            String attr = m_nameText.getText().trim();
            
            // Input that is empty after trimming skips createAttribute but still falls through to
            // clear the field.
            if ( ! attr.equals("") )
            {
                try 
                {
                    m_panel.createAttribute(attr);
            	} 
                catch (Exception ex) 
                {
                    // A failed create leaves the dialog open with a warning showing the exception
                    // message, and the field is cleared afterwards regardless.
                    JOptionPane.showMessageDialog(m_owner, ex.getMessage(),
				"Perhatian", JOptionPane.WARNING_MESSAGE);               
            	}
            }
            
            // The dialog is not disposed here, so several names can be saved in a row until the
            // user closes it.
            m_nameText.setText("");
            
            
        }
    }
    
    public void show()
    {
        
        // menempatkan dialog di tengah main frame
        Rectangle rc = m_owner.getBounds();
    	
    	Rectangle rcthis = getBounds();
    	
    	// Example: an owner at x=100, y=50 sized 800x600 and this dialog at 300x100 give
    	// x=(800-300)/2+100=350 and y=(600-100)/2+50=300.
    	setBounds( (int) (rc.getWidth() - rcthis.getWidth())/2 + rc.x, 
                       (int) (rc.getHeight() - rcthis.getHeight())/2 + rc.y, 
                       (int) rcthis.getWidth(), (int) rcthis.getHeight() );

    	// Because the dialog is modal, this call blocks until it is closed.
    	super.show();
        
        
    }
    
   
}

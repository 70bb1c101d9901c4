/*
 * An abstract modal dialog with fields for the old password, the new one and its confirmation,
 * laid out as label and field rows, with Save and Cancel below. Both buttons route to
 * actionPerformed. Save only calls the subclass's onOk, which decides whether to check and close.
 * Cancel marks m_sessionid with -2 and disposes the dialog, letting a caller tell a cancel apart
 * from the initial -1.
 */
package syretix.gumunda.cgui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.border.EtchedBorder;

//////////////////////////////////////////////////////////////////////////////
//
// -- CLASS PasswordEditorDlg --
//
// Dialog untuk perubahan password
//
//////////////////////////////////////////////////////////////////////////////
public abstract class PasswordEditorDlg extends JDialog implements ActionListener
{
  //////////////////////////////////////////////////////////////////////////
  // member
	protected long m_sessionid = -1L;
	/**
	 * The fields are built at field initialization, so they exist before constructComponents adds
	 * them and before a subclass reads them in onOk.
	 */
	protected JPasswordField m_tOldPassword = new JPasswordField();
	protected JPasswordField m_tNewPassword = new JPasswordField();
	protected JPasswordField m_tKonfNewPassword = new JPasswordField();
  protected JButton m_btSave;
  protected JButton m_btCancel;

	public PasswordEditorDlg(long sessionid, Frame owner)
	{
    // Modal, so showing the dialog blocks the caller until it is disposed.
    super(owner,"Penggantian Password",true);
		setSize(350,150);
		m_sessionid = sessionid;
		setResizable(false);
		constructComponents();
    //mencocokkan posisi dialog 
		setLocationRelativeTo(owner);
	}

	void constructComponents()
	{
    GridBagLayout gbl = new GridBagLayout();
    // One constraints object is reused, since setConstraints keeps its own copy; settings do carry
    // over between rows unless reset.
    GridBagConstraints gbc = new GridBagConstraints();
    
    JPanel formpanel = new JPanel();
    formpanel.setLayout(gbl);

		// old passwrod
    JLabel loldpassword = new JLabel(" Password Lama: ");
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridx = 0; gbc.gridy = 0;
    gbl.setConstraints(loldpassword,gbc);
    formpanel.add(loldpassword);
    // REMAINDER ends the row at the field, and weightx 1 gives the field all extra width while the
    // label keeps its preferred width.
    gbc.gridx = 1; gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.weightx = 1;
    gbl.setConstraints(m_tOldPassword,gbc);
    formpanel.add(m_tOldPassword);
    // new password
		JLabel lnewpassword = new JLabel(" Password Baru: ");
    // gridwidth and weightx are reset so the label does not inherit the previous field's REMAINDER
    // and stretch.
    gbc.gridx = 0; gbc.gridy = 1; gbc.gridwidth=1;
    gbc.weightx = 0;
    gbl.setConstraints(lnewpassword,gbc);
    formpanel.add(lnewpassword);
    gbc.gridx = 1; gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.weightx = 1;
    gbl.setConstraints(m_tNewPassword,gbc);
    formpanel.add(m_tNewPassword);
    // konfirmasi new password
		JLabel lkonfnewpassword = new JLabel(" Konfirmasi Password Baru: ");
    gbc.gridx = 0; gbc.gridy = 2; gbc.gridwidth=1;
    gbc.weightx = 0;
    gbl.setConstraints(lkonfnewpassword,gbc);
    formpanel.add(lkonfnewpassword);
    gbc.gridx = 1; gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.weightx = 1;
    gbl.setConstraints(m_tKonfNewPassword,gbc);
    formpanel.add(m_tKonfNewPassword);
    //button panel;    
    JPanel btnpanel = new JPanel();
		btnpanel.setBorder(new EtchedBorder());
    m_btSave = new JButton("Simpan");
    m_btCancel = new JButton("Batal");
    m_btSave.addActionListener(this);
    m_btCancel.addActionListener(this);
    btnpanel.add(m_btSave);
    btnpanel.add(m_btCancel);
    
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(formpanel,BorderLayout.CENTER);
    getContentPane().add(btnpanel,BorderLayout.SOUTH);
	}
  
  public abstract void onOk();

  public void actionPerformed(ActionEvent e)
  {
    if( e.getSource() == m_btSave )
    {
			// The dialog stays open here; closing it is left to onOk.
			onOk();
    }
    else if( e.getSource() == m_btCancel )
    {
			m_sessionid = -2L;
			dispose();
    }
  }
  
}

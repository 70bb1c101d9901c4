/*
 * Panel that pairs an editable text field filling the centre with a button on its east side; both
 * are public for direct wiring.
 */
package syretix.gumunda.cgui;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class GumundaCodeEditor extends JPanel {

    public JTextField m_code = new JTextField();
    public JButton m_preview = new JButton("Tampilkan");

    public GumundaCodeEditor() {
        setLayout(new BorderLayout());
        add(m_code, BorderLayout.CENTER);
        add(m_preview, BorderLayout.EAST);
    }
    
}

/*
 * Builds a shared horizontal status bar with a status label on the left and a "Zoom: N%" label
 * pushed right by glue. gibExemplar returns the one instance created when the class loads, and
 * setStatus and setZoom change the label texts. main shows a fresh instance in a demo window.
 */
package syretix.gumunda.cgui;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class StatusBar extends Box
{
    private JLabel status;
    private JLabel zoom;
    /**
     * Created eagerly at class load, so every caller of gibExemplar gets the same bar.
     */
    private static StatusBar Exemplar = new StatusBar();
	public static StatusBar gibExemplar()
	{
		return Exemplar;
	}

	private StatusBar()
	{
	  super(BoxLayout.X_AXIS);
	  this.setBorder(BorderFactory.createLoweredBevelBorder());
      status = new JLabel("Rina Pratama");
      zoom = new JLabel("Zoom: 100%");
      zoom.setBorder(BorderFactory.createEtchedBorder());      
      this.add(status);
      this.add(Box.createHorizontalGlue());
      this.add(zoom);
      this.add(Box.createHorizontalGlue());
      this.add(zoom);
    }
    
  public void setZoom(int z)
  {
    // For example, setZoom(150) shows "Zoom: 150%".
    zoom.setText("Zoom: "+z+"%");
  }
  public void setStatus(String z)
  {
    status.setText(z);
  }
  public static void main(String argv[])
  {
    JFrame frame = new JFrame();
    frame.setBounds(200, 200, 600, 200);
    frame.setTitle("Status bar simulator");
    Container contentPane = frame.getContentPane();
    contentPane.setLayout(new BorderLayout());
    // Building a separate instance works here only because the private constructor is reachable
    // inside the class, and this bar is not the shared one.
    StatusBar statusBar = new StatusBar();
    contentPane.add(statusBar, BorderLayout.SOUTH);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.show();
  }
}

/*
 * Abstract contract for the report content that a page panel draws both on screen and on paper.
 * The page calls init first to learn how many pages the content fills in the given width and
 * height. It then calls print to draw page iPageIndex at the left and top offset, with fontRes as
 * the font scale. The module also receives the page's mouse events.
 */
package syretix.gumunda.print;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.text.SimpleDateFormat;
import java.util.Vector;

import syretix.gumunda.cgui.DateFrame;
import syretix.gumunda.cgui.PeriodeFrame;

public abstract class GumundaPrintingModule implements MouseListener, MouseMotionListener {

    public GumundaPrintingModule() {
    }

    /**
     * Returns the page count; the caller keeps it and passes it back to print as pages.
     */
    public abstract int init(Graphics2D g2, Font usedFont, double width, double height, double fontRes, int iPageIndex);
    public abstract void print(Graphics2D g2, Font usedFont, double width, double height, double left, double top, double fontRes, int iPageIndex, int pages);
    public abstract String toString();

    public abstract void mouseExited(MouseEvent event);
    public abstract void mouseEntered(MouseEvent event);
    public abstract void mouseReleased(MouseEvent event);
    public abstract void mousePressed(MouseEvent event);
    public abstract void mouseClicked(MouseEvent event);
    public abstract void mouseMoved(MouseEvent event);
    public abstract void mouseDragged(MouseEvent event);

    public abstract void setTitle(String title);
    public abstract String getPageSubTitle(int iPage);
    public abstract void setPeriodeFrame(PeriodeFrame periodeq);
    public abstract void setDateFrame(DateFrame datefrm);
    public abstract void setAllData(Vector allData);
    public abstract void setDateFormat(SimpleDateFormat formatDate);
}

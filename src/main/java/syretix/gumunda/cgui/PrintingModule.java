/*
 * Contract for printable content: init measures with the given Graphics2D, font and imageable size
 * and returns the page count; print draws one page at offset x, y.
 */
package syretix.gumunda.cgui;

import java.awt.Font;
import java.awt.Graphics2D;

public abstract class PrintingModule {

  public abstract int init(Graphics2D graphics2D, Font usedFont,
    double width, double height);

  public abstract void print(Graphics2D graphics2D,
    Font usedFont, double width, double height,
    double x, double y, int pageIndex);

  public abstract String toString();

  public abstract Font getUsedFont();

}

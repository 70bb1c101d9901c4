/*
 * Starts two GUI programs through their main methods, then finds each program's frame by title and
 * checks what it shows. The first test checks a table's column names and the layout of its two-row
 * grouped header. The second test reads a status bar's labels, and then checks that the instance
 * from gibExemplar shows new values after setZoom and setStatus. Each test disposes the frame it
 * found before finishing.
 */
package syretix.gumunda.cgui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.Test;

import syretix.gumunda.Gui;

/**
 * The two programs, started through their main methods.
 */
class ProgramsTest
{
    /**
     * Returns the first showing frame whose title equals the given one, cast to JFrame. It returns
     * null when none matches, so a caller that dereferences the result fails with a
     * NullPointerException.
     */
    static JFrame frameTitled(String title)
    {
        for (Frame f : Frame.getFrames())
            if (f.isShowing() && title.equals(f.getTitle()))
                return (JFrame) f;
        return null;
    }

    @Test
    void grantChartShowsGroupedHeaderOverFiveColumns() throws Exception
    {
        // main runs in its own Gui.edt call before the lookup, so the frame already exists when
        // frameTitled searches for it.
        Gui.edt(() -> GrantChartTable.main(new String[0]));
        Gui.edt(() -> {
            GrantChartTable frame = (GrantChartTable) frameTitled("Latihan");
            StructuredTable table = frame.m_table;
            List<Object> names = new ArrayList<>();
            for (int i = 0; i < table.getColumnCount(); i++)
                names.add(table.getColumnName(i));
            assertEquals(List.of("Anak 1", "Anak 2", "Start", "Finish", "Duration"), names);

            StructuredTable.StructuredTableHeader header = (StructuredTable.StructuredTableHeader) table.getTableHeader();
            int row = header.getRowHeight();
            // The header is exactly two rows tall: one row for the group and one for its children.
            assertEquals(2 * row, header.getPreferredSize().height);
            DefaultMutableTreeNode parent = (DefaultMutableTreeNode) table.getTableHeaderRoot().getChildAt(0);
            Rectangle top = header.getNodeRect(parent);
            Rectangle first = header.getNodeRect((DefaultMutableTreeNode) parent.getChildAt(0));
            Rectangle second = header.getNodeRect((DefaultMutableTreeNode) parent.getChildAt(1));
            Rectangle start = header.getNodeRect((DefaultMutableTreeNode) table.getTableHeaderRoot().getChildAt(1));
            // The group node takes the top row from x 0, and its width is the sum of its two
            // children's widths.
            assertEquals(new Rectangle(0, 0, first.width + second.width, row), top);
            assertEquals(row, first.y);
            assertEquals(row, first.height);
            assertEquals(first.x + first.width, second.x);
            // Start has no parent group, so it spans both rows (height 2 * row) and begins where
            // the second child ends.
            assertEquals(new Rectangle(second.x + second.width, 0, table.getColumnModel().getColumn(2).getWidth(), 2 * row), start);
            frame.dispose();
        });
    }

    /**
     * Only direct JLabel children are collected, in component order; labels nested inside other
     * containers are not found.
     */
    static List<String> labels(StatusBar bar)
    {
        List<String> texts = new ArrayList<>();
        for (java.awt.Component c : bar.getComponents())
            if (c instanceof JLabel)
                texts.add(((JLabel) c).getText());
        return texts;
    }

    @Test
    void statusBarShowsStatusAndZoom() throws Exception
    {
        Gui.edt(() -> StatusBar.main(new String[0]));
        Gui.edt(() -> {
            JFrame frame = frameTitled("Status bar simulator");
            assertEquals(List.of("Rina Pratama", "Zoom: 100%"), labels(Gui.find(StatusBar.class, frame.getContentPane())));
            frame.dispose();

            // The instance from gibExemplar is still checked after the frame is disposed;
            // setZoom(150) shows as "Zoom: 150%".
            StatusBar shared = StatusBar.gibExemplar();
            shared.setZoom(150);
            shared.setStatus("Siap");
            assertEquals(List.of("Siap", "Zoom: 150%"), labels(shared));
        });
    }
}

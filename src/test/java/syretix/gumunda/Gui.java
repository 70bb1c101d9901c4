package syretix.gumunda;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Test helper: runs code on the event thread, drives modal windows from a timer and answers
 * option panes so that no test leaves one waiting.
 */
public class Gui
{
    public interface Task { void run() throws Exception; }

    /** Runs the task on the event thread, waits for it and rethrows what it threw. */
    public static void edt(Task task) throws Exception
    {
        Exception[] failure = new Exception[1];
        Error[] error = new Error[1];
        SwingUtilities.invokeAndWait(() -> {
            try { task.run(); }
            catch (Exception e) { failure[0] = e; }
            catch (Error e) { error[0] = e; }
        });
        if (error[0] != null) throw error[0];
        if (failure[0] != null) throw failure[0];
    }

    /**
     * Once a showing window of the type meets ready, runs action on it (on the event thread).
     * Start it before the call that shows the modal window. Errors are kept for check().
     */
    public static <W extends Window> Timer when(Class<W> type, Predicate<W> ready, Consumer<W> action)
    {
        Timer timer = new Timer(50, null);
        timer.addActionListener(e -> {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing() && ready.test(type.cast(w))) {
                    timer.stop();
                    try { action.accept(type.cast(w)); }
                    catch (Throwable t) { s_failures.add(t); w.dispose(); }
                    return;
                }
        });
        timer.start();
        return timer;
    }

    static List<Throwable> s_failures = new ArrayList<>();

    /** Rethrows the first failure of a when() action. */
    public static void check()
    {
        if (!s_failures.isEmpty()) {
            Throwable t = s_failures.remove(0);
            s_failures.clear();
            throw new AssertionError(t);
        }
    }

    /**
     * Closes every option pane that shows until stopped, keeping each message.
     */
    public static class OptionPanes implements AutoCloseable
    {
        public final List<String> messages = new ArrayList<>();
        Timer m_timer = new Timer(50, e -> answer());

        public OptionPanes()
        {
            m_timer.start();
        }

        void answer()
        {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JOptionPane pane = find(JOptionPane.class, (JDialog) w);
                    if (pane != null) {
                        messages.add(String.valueOf(pane.getMessage()));
                        w.dispose();
                    }
                }
            }
        }

        public void close()
        {
            m_timer.stop();
        }
    }

    /** The components of the type in the tree under parent, in the order they were added. */
    public static <C extends Component> List<C> all(Class<C> type, Container parent)
    {
        List<C> found = new ArrayList<>();
        for (Component c : parent.getComponents()) {
            if (type.isInstance(c)) found.add(type.cast(c));
            else if (c instanceof Container) found.addAll(all(type, (Container) c));
        }
        return found;
    }

    /** The first component of the type in the tree under parent, or null. */
    public static <C extends Component> C find(Class<C> type, Container parent)
    {
        List<C> found = all(type, parent);
        return found.isEmpty() ? null : found.get(0);
    }
}

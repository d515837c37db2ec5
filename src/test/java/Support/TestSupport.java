package Support;

import static org.junit.jupiter.api.Assertions.fail;

import Core.JTAPICore;
import Core.JTAPIMain;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.telephony.JtapiPeerFactory;
import javax.telephony.Provider;

/**
 * Starts the program on the stand-in as its start does, runs code on the event thread, waits for
 * the stand-in's events and answers the option dialogs the program opens.
 */
public final class TestSupport {
    private static final ConcurrentLinkedQueue<String> ANSWERS = new ConcurrentLinkedQueue<>();
    private static final List<String> MESSAGES = new Vector<>();
    private static Thread theWatcher;

    private TestSupport() {
    }

    /** a core on a new stand-in provider, its main window shown */
    public static JTAPICore startCore() {
        Provider provider = JtapiPeerFactory.getJtapiPeer(null).getProvider("localhost");
        return onEdt(() -> {
            JTAPICore core = new JTAPICore(provider, "localhost");
            JTAPIMain.showMainWindow(core);
            return core;
        });
    }

    /** closes every window the test opened */
    public static void closeWindows() {
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    public static void onEdt(Runnable task) {
        onEdt(() -> {
            task.run();
            return null;
        });
    }

    public static <T> T onEdt(Callable<T> task) {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result.set(task.call());
                } catch (Exception excp) {
                    failure.set(excp);
                }
            });
        } catch (Exception excp) {
            throw new RuntimeException(excp);
        }
        if (failure.get() != null) {
            throw new RuntimeException(failure.get());
        }
        return result.get();
    }

    /** waits up to five seconds for the condition (the stand-in reports on its own thread) */
    public static void waitFor(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for: " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException excp) {
                throw new RuntimeException(excp);
            }
        }
    }

    /**
     * Queues answers for the input dialogs that open next, one each, typed and confirmed with OK;
     * message dialogs are closed and their text kept (see messages()).
     */
    public static synchronized void answerDialogs(String... answers) {
        for (String answer : answers) {
            ANSWERS.add(answer);
        }
        if (theWatcher == null) {
            theWatcher = new Thread(TestSupport::watchDialogs, "dialog answerer");
            theWatcher.setDaemon(true);
            theWatcher.start();
        }
    }

    /** the texts of the message dialogs closed so far */
    public static List<String> messages() {
        return MESSAGES;
    }

    private static void watchDialogs() {
        while (true) {
            try {
                Thread.sleep(30);
                SwingUtilities.invokeAndWait(TestSupport::answerOpenDialogs);
            } catch (Exception excp) {
                // the next turn tries again
            }
        }
    }

    private static void answerOpenDialogs() {
        for (Window w : Window.getWindows()) {
            if (!(w instanceof JDialog) || !w.isShowing()) {
                continue;
            }
            JOptionPane pane = find(w, JOptionPane.class);
            if (pane == null || pane.getValue() != JOptionPane.UNINITIALIZED_VALUE && pane.getValue() != null) {
                continue;
            }
            if (pane.getWantsInput()) {
                String answer = ANSWERS.poll();
                if (answer == null) {
                    continue;
                }
                pane.setInputValue(answer);
            } else {
                MESSAGES.add(String.valueOf(pane.getMessage()));
            }
            pane.setValue(JOptionPane.OK_OPTION);
        }
    }

    /** the first component of the type inside the container, or null */
    public static <T> T find(Container container, Class<T> type) {
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T inner = find((Container) c, type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** the button (or menu item) with the text inside the container, or null */
    public static AbstractButton button(Container container, String text) {
        for (Component c : container.getComponents()) {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                return (AbstractButton) c;
            }
            if (c instanceof Container) {
                AbstractButton inner = button((Container) c, text);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** the showing frame whose title starts with the text, or null */
    public static JFrame frame(String titleStart) {
        for (Window w : Window.getWindows()) {
            if (w instanceof JFrame && w.isShowing() && ((JFrame) w).getTitle().startsWith(titleStart)) {
                return (JFrame) w;
            }
        }
        return null;
    }

    /** selects the node whose user object is the object (equal, or the label) in the tree */
    public static void select(JTree tree, Object object) {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
        Enumeration<?> nodes = root.breadthFirstEnumeration();
        while (nodes.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
            if (object.equals(node.getUserObject())) {
                TreePath path = new TreePath(node.getPath());
                tree.setSelectionPath(path);
                tree.scrollPathToVisible(path);
                return;
            }
        }
        fail("no node for " + object);
    }

    /** whether the tree has a node for the object under a node for the parent */
    public static boolean hasChild(JTree tree, Object parent, Object object) {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
        Enumeration<?> nodes = root.breadthFirstEnumeration();
        while (nodes.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
            if (parent.equals(node.getUserObject())) {
                for (int i = 0; i < node.getChildCount(); i++) {
                    if (object.equals(((DefaultMutableTreeNode) node.getChildAt(i)).getUserObject())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}

/*
 * Runs the application core against a JTAPI provider and checks what the user sees: the main
 * window, the tree's lists, call and observer nodes, dragging a node into the command panel, the
 * flip between the address and terminal views, observer removal and error dialogs. Each test gets
 * its core from startCore and does its Swing work through onEdt, so the tree is read and changed
 * on the event thread. Where events come in on another thread, waitFor polls until the tree or the
 * dialogs catch up. The private helpers find a node by its user object breadth-first, list the
 * texts of its children, and search the component tree for the command panel's method list.
 */
package Core;

import static Support.TestSupport.answerDialogs;
import static Support.TestSupport.closeWindows;
import static Support.TestSupport.find;
import static Support.TestSupport.frame;
import static Support.TestSupport.hasChild;
import static Support.TestSupport.messages;
import static Support.TestSupport.onEdt;
import static Support.TestSupport.select;
import static Support.TestSupport.startCore;
import static Support.TestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Core.Observers.YottaAddressObserver;
import Core.Observers.YottaObserver;

import GUI.Command.CommandPanel;
import GUI.Command.FunctionTransferHandler;
import GUI.Events.Event_Panel;
import GUI.Kwik.KwikEMart;
import GUI.Tree.JTAPITree;

import java.awt.Component;
import java.awt.Container;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.TransferHandler;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.Connection;
import javax.telephony.Provider;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

public class JTAPICoreTest {
    @AfterEach
    void close() {
        // Closing every window after each test means a frame found by its title in the next test
        // belongs to that test.
        closeWindows();
    }

    @Test
    void theStartAsksForTheProviderAndShowsTheMainWindow() throws Exception {
        // The answer is queued before main runs, so the provider prompt gets it; the assert below
        // expects the root's provider to carry this same name.
        answerDialogs("localhost");
        JTAPIMain.main(new String[0]);
        // The window can appear after main has returned, so the test polls for it.
        waitFor(() -> frame("JTAPI") != null, "the main window");
        onEdt(() -> {
            JFrame main = frame("JTAPI");
            JTAPITree tree = find(main, JTAPITree.class);
            // The tree's root node holds the Provider itself as its user object.
            assertEquals("localhost", ((Provider) ((DefaultMutableTreeNode) tree.getModel().getRoot())
                .getUserObject()).getName());
            assertNotNull(find(main, CommandPanel.class));
            assertNotNull(find(main, KwikEMart.class));
            assertNotNull(find(main, Event_Panel.class));
        });
    }

    @Test
    void theTreeShowsTheListsAndEachCallWithItsConnectionsAndDragsItsObjects() throws Exception {
        JTAPICore core = startCore();
        Provider provider = core.myProvider;
        JTAPITree tree = core.myPanel.myTree;
        Call call = provider.createCall();
        onEdt(() -> {
            // The call is put into the tree and given its observer before connect, so the observer
            // is in place for the call's first events.
            core.handleCreateCall(call);
            core.handleAddObserver(call, core.stdCallOb);
        });
        call.connect(provider.getTerminal("SEP1000"), provider.getAddress("1000"), "2000");
        // the tree follows the call's events until the far end has answered
        waitFor(() -> onEdt(() -> shows(tree, call) && call.getConnections()[1].getTerminalConnections()[0]
            .getState() == TerminalConnection.ACTIVE), "the answered call in the tree");
        onEdt(() -> {
            // In the address view the provider has just these two children, in this order, and no
            // Terminal(s) node.
            assertEquals(List.of("Address(es)", "Call(s)"), children(tree, provider));
            for (Address address : provider.getAddresses()) {
                assertTrue(hasChild(tree, "Address(es)", address));
            }
            assertTrue(hasChild(tree, "Call(s)", call));
            assertTrue(hasChild(tree, call, core.stdCallOb));

            // a dragged node carries its object into the command panel's method list
            select(tree, call);
            Clipboard clipboard = new Clipboard("drag");
            // exportToClipboard runs the tree's own transfer handler, as a drag would, without any
            // mouse events.
            tree.getTransferHandler().exportToClipboard(tree, clipboard, TransferHandler.COPY);
            Transferable dragged = clipboard.getContents(null);
            assertEquals(call.toString(), dragged.getTransferData(DataFlavor.stringFlavor));
            JList<?> methods = methodList(core.myPanel.myCommandPanel);
            // importData returns true only if the method list's handler accepted the dragged call;
            // the asserts below then expect a non-empty list whose first entry contains an opening
            // parenthesis.
            assertTrue(methods.getTransferHandler().importData(new TransferHandler.TransferSupport(methods, dragged)));
            assertTrue(methods.getModel().getSize() > 0);
            assertTrue(methods.getModel().getElementAt(0).toString().contains("("));
            return null;
        });
    }

    @Test
    void aRebuildKeepsWhatIsOpenAndSelectedAndFlipSwitchesTheList() throws Exception {
        JTAPICore core = startCore();
        Provider provider = core.myProvider;
        JTAPITree tree = core.myPanel.myTree;
        onEdt(() -> {
            // The observer is selected after its first add; the second add, on another address,
            // must leave that selection in place and its path visible.
            core.handleAddObserver(provider.getAddress("1000"), core.stdAddressOb);
            select(tree, core.stdAddressOb);
            core.handleAddObserver(provider.getAddress("1001"), core.stdAddressOb);
            assertEquals(core.stdAddressOb, tree.getSelectedObject());
            assertTrue(tree.isVisible(tree.getSelectionPath()));

            // flip swaps the Address(es) node for Terminal(s); a second flip at the end restores
            // the address view.
            core.flip();
            assertEquals(List.of("Terminal(s)", "Call(s)"), children(tree, provider));
            List<String> terminals = new ArrayList<>();
            for (Terminal terminal : provider.getTerminals()) {
                terminals.add(terminal.getName());
            }
            // String.valueOf on each node's user object must equal the terminal's name, in the
            // provider's own order, so a terminal node's text is its name.
            assertEquals(terminals, children(tree, "Terminal(s)"));
            // The Address(es) node is gone from the tree altogether, not just collapsed.
            assertFalse(tree.ObjectExists("Address(es)"));
            core.flip();
            assertEquals(List.of("Address(es)", "Call(s)"), children(tree, provider));
            return null;
        });
    }

    @Test
    void removeTakesTheSelectedObserverOffItsOwnObjectOnly() throws Exception {
        JTAPICore core = startCore();
        JTAPITree tree = core.myPanel.myTree;
        Address first = core.myProvider.getAddress("1000");
        Address second = core.myProvider.getAddress("1001");
        onEdt(() -> {
            core.handleAddObservers(core.stdAddressOb, new Object[] {first, second});
            // The special observer is added to whatever is selected, here the second address, as
            // the last two asserts show.
            select(tree, second);
            YottaObserver special = new YottaAddressObserver(core);
            core.handleAddSpecialObserver(special);
            // The standard observer now sits under both addresses; the asserts show that the
            // selected node is the one under the first address and that only that node is removed.
            select(tree, core.stdAddressOb);
            core.handleRemoveObserver();
            assertEquals(List.of(), core.getObservers(first));
            // getObservers keeps the order of adding: the standard observer first, then the
            // special one.
            assertEquals(List.of(core.stdAddressOb, special), core.getObservers(second));
            assertFalse(hasChild(tree, first, core.stdAddressOb));
            assertTrue(hasChild(tree, second, core.stdAddressOb));
        });
    }

    @Test
    void failuresOnAnyThreadEndInAnErrorDialogAndNothingIsAdded() throws Exception {
        JTAPICore core = startCore();
        answerDialogs();
        // The count taken here lets the later check ignore dialogs shown before this point.
        int before = messages().size();
        // an address observer cannot go on the provider
        onEdt(() -> core.handleAddObserver(core.myProvider, core.stdAddressOb));
        // The wrong target is refused, so the provider still has an empty observer list.
        assertEquals(List.of(), core.getObservers(core.myProvider));
        // an exception without a message is shown by its text; the stand-in's thread is not the event thread
        Thread other = new Thread(() -> core.processException(new IllegalStateException()));
        other.start();
        // join makes sure processException has run before the wait starts; the dialog can still
        // appear later, so the test polls.
        other.join();
        // Two new dialogs are expected: one for the refused observer and one for the exception.
        waitFor(() -> messages().size() == before + 2, "two error dialogs");
        // With a null message, Throwable.toString gives only the class name, so that is the text
        // shown.
        assertEquals("java.lang.IllegalStateException", messages().get(before + 1));
    }

    /** whether each connection of the call and each of their terminal connections has its node */
    private static boolean shows(JTAPITree tree, Call call) {
        Connection[] connections = call.getConnections();
        // A connected call here has two connections, the near end and the far end; null or any
        // other count makes waitFor try again.
        if (connections == null || connections.length != 2) {
            return false;
        }
        for (Connection connection : connections) {
            // The connection must be a direct child of the call's node, and each terminal
            // connection a child of its connection's node.
            if (!hasChild(tree, call, connection)) {
                return false;
            }
            for (TerminalConnection termConn : connection.getTerminalConnections()) {
                if (!hasChild(tree, connection, termConn)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static DefaultMutableTreeNode node(JTAPITree tree, Object obj) {
        // The walk is breadth-first and returns the first match, so an object shown under several
        // parents, such as a shared observer, resolves to its shallowest and earliest node.
        Enumeration<?> nodes = ((DefaultMutableTreeNode) tree.getModel().getRoot()).breadthFirstEnumeration();
        while (nodes.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
            // obj is the receiver of equals, so it must not be null, while the node's user object
            // may be.
            if (obj.equals(node.getUserObject())) {
                return node;
            }
        }
        // When the object is absent, the result is null, and children would then fail on
        // node.getChildCount.
        return null;
    }

    /** the texts of the node's children */
    private static List<String> children(JTAPITree tree, Object obj) {
        List<String> texts = new ArrayList<>();
        DefaultMutableTreeNode node = node(tree, obj);
        // Only direct children are listed, each as String.valueOf of its user object, in the
        // node's child order.
        for (int i = 0; i < node.getChildCount(); i++) {
            texts.add(String.valueOf(((DefaultMutableTreeNode) node.getChildAt(i)).getUserObject()));
        }
        return texts;
    }

    /** the command panel's list that takes dropped objects */
    private static JList<?> methodList(Container container) {
        for (Component c : container.getComponents()) {
            // The command panel's method list is found by its FunctionTransferHandler, not by
            // name; the search goes depth-first and returns the first such JList in component
            // order.
            if (c instanceof JList && ((JList<?>) c).getTransferHandler() instanceof FunctionTransferHandler) {
                return (JList<?>) c;
            }
            if (c instanceof Container && methodList((Container) c) != null) {
                return methodList((Container) c);
            }
        }
        // null when no list in the container has that handler.
        return null;
    }
}

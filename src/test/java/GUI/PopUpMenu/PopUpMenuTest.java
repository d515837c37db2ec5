/*
 * Drives a started core's tree the way a user would, to test its pop-up menus. Each test
 * right-clicks a tree node through a synthetic mouse press, reads the visible items or clicks one,
 * and then checks the JTAPI objects' states or the count of shown messages. Input that a menu item
 * asks for is given to answerDialogs before the click that opens the dialog. Each test gets a
 * fresh core and provider from start, and close shuts its windows. The helper rightClick waits for
 * a node, click builds on rightClick, and shown and item walk the opened menu, including its
 * submenus.
 */
package GUI.PopUpMenu;

import static Support.TestSupport.answerDialogs;
import static Support.TestSupport.closeWindows;
import static Support.TestSupport.messages;
import static Support.TestSupport.onEdt;
import static Support.TestSupport.select;
import static Support.TestSupport.startCore;
import static Support.TestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Core.JTAPICore;
import Core.Observers.YottaCallObserver;
import Core.Observers.YottaRouteCallBack;

import GUI.Tree.JTAPITree;
import GUI.Tree.JTAPITreeLUT;

import com.cisco.jtapi.extensions.CiscoAddress;
import com.cisco.jtapi.extensions.CiscoTerminal;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.function.IntSupplier;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.telephony.Call;
import javax.telephony.Connection;
import javax.telephony.Provider;
import javax.telephony.TerminalConnection;
import javax.telephony.callcontrol.CallControlConnection;
import javax.telephony.callcontrol.CallControlTerminalConnection;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class PopUpMenuTest {
    /**
     * Set anew before each test; after the provider menu's Restart, core.myProvider is a different
     * object from this field.
     */
    private JTAPICore core;
    private Provider provider;

    @BeforeEach
    void start() {
        core = startCore();
        provider = core.myProvider;
        // Called with no answers before each test; tests that need input call it again with their
        // texts just before the click that asks.
        answerDialogs();
    }

    @AfterEach
    void close() {
        // Windows a test opened, such as prompts and dialogs, do not outlast it.
        closeWindows();
    }

    @Test
    void aRightClickOpensTheObjectsMenuWithTheItemsOfItsState() throws Exception {
        // assertEquals on a list checks both the set and the order of the visible items of an
        // in-service provider.
        assertEquals(List.of("Restart", "Shutdown", "Add Observer", "Register Features"), shown(rightClick(provider)));
        assertTrue(shown(rightClick(provider.getAddress("1000"))).contains("Set Auto Accept"));
        // Address 7000 gets the route menu, which offers Register Route Call Back but not the
        // plain address's Set Auto Accept.
        List<String> routeAddress = shown(rightClick(provider.getAddress("7000")));
        assertTrue(routeAddress.contains("Register Route Call Back"));
        assertFalse(routeAddress.contains("Set Auto Accept"));
        assertEquals(List.of("Create Call", "Delete/Drop All"), shown(rightClick("Call(s)")));
        // The terminals are right-clicked only after Flip on Address(es), and rightClick waits
        // until the tree has a node for each one.
        click("Address(es)", "Flip");
        assertTrue(shown(rightClick(provider.getTerminal("Remote8000"))).containsAll(List.of("Unpark", "Send Data")));
        // a CTI port has no Send Data, and nothing to unpark while out of service
        List<String> port = shown(rightClick(provider.getTerminal("CTIPort6000")));
        assertTrue(port.containsAll(List.of("Register", "Media Terminal Observer")));
        assertFalse(port.contains("Send Data") || port.contains("Unpark"));
        assertTrue(shown(rightClick("Terminal(s)")).contains("Register Media Terminals"));
    }

    @Test
    void theLookUpTableGivesOneMenuOfEachKindBySubtypeFirst() throws Exception {
        // The lookup table is used directly here, with no right-click, so only the mapping from
        // object to menu is tested.
        JTAPITreeLUT lut = new JTAPITreeLUT(core);
        Call call = provider.createCall();
        // Connecting the call gives it connections, so index 0 and its first terminal connection
        // exist for the table below.
        call.connect(provider.getTerminal("SEP1000"), provider.getAddress("1000"), "1001");
        Connection connection = call.getConnections()[0];
        // Each pair holds an object and the menu class expected for it. Route addresses, CTI
        // ports, route points and remote terminals map to their own classes rather than to the
        // general address or terminal menu.
        Object[][] expected = {
            {provider, ProviderPopUpMenu.class}, {"Address(es)", AddrTermListPopUpMenu.class},
            {"Terminal(s)", TerminalListPopUpMenu.class}, {"Call(s)", CallListPopUpMenu.class},
            {provider.getAddress("1000"), AddressPopUpMenu.class}, {provider.getAddress("7000"), RouteAddressPopUpMenu.class},
            {provider.getTerminal("SEP1000"), TerminalPopUpMenu.class},
            {provider.getTerminal("CTIPort6000"), CiscoMediaTerminalPopUpMenu.class},
            {provider.getTerminal("RoutePoint7000"), CiscoRouteTerminalPopUpMenu.class},
            {provider.getTerminal("Remote8000"), CiscoRemoteTerminalPopUpMenu.class},
            {call, CallPopUpMenu.class}, {connection, ConnectionPopUpMenu.class},
            {connection.getTerminalConnections()[0], TerminalConnectionPopUpMenu.class},
            {core.stdCallOb, ObserverPopUpMenu.class}, {new YottaRouteCallBack(core), RouteCallBackPopUpMenu.class}};
        for (Object[] pair : expected) {
            // The object's text is the failure message, so a wrong pair names its object.
            assertEquals(pair[1], lut.getMenu(pair[0]).getClass(), String.valueOf(pair[0]));
        }
        // Menus are shared per kind: two plain addresses get the very same instance, and so do two
        // call observers.
        assertSame(lut.getMenu(provider.getAddress("1000")), lut.getMenu(provider.getAddress("1001")));
        assertSame(lut.getMenu(core.stdCallOb), lut.getMenu(new YottaCallObserver(core)));
        // A string that names no list node has no menu.
        assertNull(lut.getMenu("Something else"));
    }

    @Test
    void aMenuShowsItsAlwaysVisibleItemsAndThoseUnderTheKeyAndHidesTheRest() {
        // Everything runs on the event thread because it builds and shows Swing components.
        onEdt(() -> {
            JMenu sub = new JMenu("Sub");
            JMenuItem always = new JMenuItem("Always");
            JMenuItem one = new JMenuItem("One");
            JMenuItem oneAndTwo = new JMenuItem("One and Two");
            JMenuItem takenOff = new JMenuItem("Taken Off");
            // The initializer registers the items. Always is always visible, One is under key 1,
            // and One and Two is under keys 1 and 2. Taken Off is added and then removed, so it
            // never shows. One is moved into Sub after being registered, to check that it is still
            // shown and hidden by its key inside the submenu.
            YottaPopUpMenu menu = new YottaPopUpMenu(core) {
                {
                    addAlwaysVisibleMenuItem(sub);
                    addAlwaysVisibleMenuItem(always);
                    addJMenuItemToHash(1, one);
                    addJMenuItemToHash(1, oneAndTwo);
                    addJMenuItemToHash(2, oneAndTwo);
                    addAlwaysVisibleMenuItem(takenOff);
                    removeAlwaysVisibleMenuItem(takenOff);
                    // moved into the submenu after it was registered
                    sub.add(one);
                }

                // Turns the Object argument into the int key of the show call that does the work.
                public void show(Object obj, Component invoker, int x, int y) {
                    show(((Integer) obj).intValue(), invoker, x, y);
                }
            };
            JTAPITree tree = core.myPanel.myTree;
            menu.show(1, tree, 0, 0);
            // With key 1, One shows inside Sub, so shown lists it right after Sub's own text, and
            // Taken Off is absent.
            assertEquals(List.of("Sub", "One", "Always", "One and Two"), shown(menu));
            menu.show(2, tree, 0, 0);
            // With key 2, One is hidden, and One and Two, which is also under key 2, stays.
            assertEquals(List.of("Sub", "Always", "One and Two"), shown(menu));
            // The cast selects the Object overload. Key 3 has no items, so only the always-visible
            // ones are left.
            menu.show((Object) 3, tree, 0, 0);
            assertEquals(List.of("Sub", "Always"), shown(menu));
            // Hides the popup, which would otherwise stay open.
            menu.setVisible(false);
        });
    }

    @Test
    void theProviderMenuRegistersFeaturesShutsDownAndRestarts() throws Exception {
        click(provider, "Register Features");
        waitFor(() -> messages().contains("Feature Monitor CallPark DN has been registered"), "the registration");
        // A second registration of the same feature adds exactly one message, the error dialog,
        // and the test goes on.
        int before = messages().size();
        // the same feature cannot be registered twice: the error is shown, the program goes on
        click(provider, "Register Features");
        waitFor(() -> messages().size() == before + 1, "the error dialog");
        click(provider, "Shutdown");
        // Shutdown takes effect at once, with no wait, and leaves Restart as the only item.
        assertEquals(Provider.SHUTDOWN, provider.getState());
        assertEquals(List.of("Restart"), shown(rightClick(provider)));
        // Restart builds a new tree, so the old one is kept to compare against the one shown
        // afterwards.
        JTAPITree oldTree = core.myPanel.myTree;
        click(provider, "Restart");
        onEdt(() -> {
            assertNotSame(oldTree, core.myPanel.myTree);
            assertTrue(core.myPanel.myTree.isShowing());
        });
        // the shut-down provider is got again: in service, with its full menu, and calls work
        Provider restarted = core.myProvider;
        assertEquals(Provider.IN_SERVICE, restarted.getState());
        assertEquals(List.of("Restart", "Shutdown", "Add Observer", "Register Features"), shown(rightClick(restarted)));
        click("Call(s)", "Create Call");
        // The two numbers are given before Connect, the click whose dialog asks for them.
        answerDialogs("1000, 2000");
        click(restarted.getCalls()[0], "Connect");
        // Call state changes arrive asynchronously, so the test polls until the state is reached.
        waitState(restarted.getCalls()[0]::getState, Call.ACTIVE);
    }

    @Test
    void callsAreCreatedConnectedAnsweredHeldDroppedAndDeletedFromTheirMenus() throws Exception {
        // Done first, while no call exists yet.
        click("Address(es)", "Add Call Observers");
        click("Call(s)", "Create Call");
        Call call = provider.getCalls()[0];
        int before = messages().size();
        // one address, or an unknown one, is refused with a dialog
        answerDialogs("1000", "1000, 99999");
        click(call, "Connect");
        click(call, "Connect");
        waitFor(() -> messages().size() == before + 2, "two error dialogs");
        assertTrue(messages().get(before).startsWith("Invalid number arguments to connect"));
        // Neither refused connect leaves the call, which stays idle.
        assertEquals(Call.IDLE, call.getState());

        answerDialogs("1000, 1001");
        click(call, "Connect");
        // The live connection at 1001, whose only terminal connection is ringing.
        TerminalConnection ringing = connection(call, "1001").getTerminalConnections()[0];
        click(ringing, "Answer");
        waitState(() -> ((CallControlTerminalConnection) ringing).getCallControlState(), CallControlTerminalConnection.TALKING);
        click(ringing, "Hold");
        waitState(() -> ((CallControlTerminalConnection) ringing).getCallControlState(), CallControlTerminalConnection.HELD);
        click(ringing, "Unhold");
        waitState(() -> ((CallControlTerminalConnection) ringing).getCallControlState(), CallControlTerminalConnection.TALKING);
        click(call, "Drop Call");
        // A dropped call turns invalid but keeps its node until Delete Call removes it.
        waitState(call::getState, Call.INVALID);
        click(call, "Delete Call");
        assertFalse(onEdt(() -> inTree(call)));

        // Delete/Drop All drops the active calls and deletes the idle ones
        click("Call(s)", "Create Call");
        click("Call(s)", "Create Call");
        // The calls are taken in the order the provider returns them; only the first is connected
        // and the second stays idle.
        Call active = provider.getCalls()[0];
        Call idle = provider.getCalls()[1];
        answerDialogs("1000, 2000");
        click(active, "Connect");
        waitState(active::getState, Call.ACTIVE);
        // Delete/Drop All drops the connected call and removes the idle one from the tree.
        click("Call(s)", "Delete/Drop All");
        waitState(active::getState, Call.INVALID);
        assertFalse(onEdt(() -> inTree(idle)));
    }

    @Test
    void aCallIsMonitoredTransferredAndConsultedFromItsMenu() throws Exception {
        click("Address(es)", "Add Call Observers");
        // Starts from a call from 1000 to 2000 that the far end has already answered.
        Call call = connectedCall("1000, 2000");
        answerDialogs("5000");
        click(call, "Monitor");
        // The monitoring call started from 5000 is the second call the core keeps; its terminal
        // connection at 1000 is passive.
        Call monitoring = onEdt(() -> core.getCalls().get(1));
        assertEquals(TerminalConnection.PASSIVE, connection(monitoring, "1000").getTerminalConnections()[0].getState());

        answerDialogs("3000");
        click(call, "Blind Transfer");
        // After the transfer the call has a live connection at 3000 and none at 2000, because
        // connection skips disconnected connections.
        waitFor(() -> connection(call, "3000") != null && connection(call, "2000") == null, "the transfer to 3000");

        Call consulted = connectedCall("1001, 4000");
        click("Call(s)", "Create Call");
        // The call just created is taken as the last one the provider lists.
        Call consult = provider.getCalls()[provider.getCalls().length - 1];
        answerDialogs("1001, 2000");
        click(consult, "Consult");
        waitFor(() -> connection(consult, "2000") != null, "the consult call to 2000");
        // Consulting from 1001 leaves 1001's side of the first call held.
        waitState(() -> ((CallControlTerminalConnection) connection(consulted, "1001").getTerminalConnections()[0])
            .getCallControlState(), CallControlTerminalConnection.HELD);
    }

    @Test
    void connectionsAreRedirectedParkedUnparkedAndDisconnectedFromTheirMenus() throws Exception {
        click("Address(es)", "Add Call Observers");
        Call call = provider.createCall();
        // The call is handed to the core without the Create Call menu item so that it gets a node,
        // and it is connected without a dialog.
        onEdt(() -> core.handleCreateCall(call));
        call.connect(provider.getTerminal("SEP1000"), provider.getAddress("1000"), "1001");
        answerDialogs("2000");
        click(connection(call, "1001"), "Redirect");
        waitFor(() -> connection(call, "2000") != null && connection(call, "1001") == null, "the redirect to 2000");
        // Once 2000 is live and 1001 is gone, the test waits until the redirected connection is
        // established.
        waitState(() -> ((CallControlConnection) connection(call, "2000")).getCallControlState(), CallControlConnection.ESTABLISHED);

        // Parking 1000's side removes its live connection from the call.
        click(connection(call, "1000"), "Park");
        waitFor(() -> connection(call, "1000") == null, "the parked call");
        int before = messages().size();
        // The first answer, 12345, is refused with one message; the second, 9000, brings the call
        // back at 1001.
        answerDialogs("12345");
        click("Address(es)", "Flip");
        click(provider.getTerminal("SEP1001"), "Unpark");
        waitFor(() -> messages().size() == before + 1, "the unknown park number refused");
        answerDialogs("9000");
        click(provider.getTerminal("SEP1001"), "Unpark");
        waitFor(() -> connection(call, "1001") != null, "the unparked call at 1001");

        click(connection(call, "1001"), "Disconnect");
        // Disconnecting the last live side leaves the call invalid.
        waitState(call::getState, Call.INVALID);
    }

    @Test
    void ctiPortsAndRoutePointsRegisterAndThePortsCallsAreAcceptedOrRejected() throws Exception {
        CiscoTerminal port = (CiscoTerminal) provider.getTerminal("CTIPort6000");
        CiscoTerminal routePoint = (CiscoTerminal) provider.getTerminal("RoutePoint7000");
        click("Address(es)", "Flip");
        click(routePoint, "Register");
        // Registering the route point leaves the CTI port out of service until Register Media
        // Terminals on the list node.
        assertEquals(CiscoTerminal.IN_SERVICE, routePoint.getState());
        assertEquals(CiscoTerminal.OUT_OF_SERVICE, port.getState());
        click("Terminal(s)", "Register Media Terminals");
        assertEquals(CiscoTerminal.IN_SERVICE, port.getState());
        int before = messages().size();
        // registering again is refused with a dialog
        click(port, "Register");
        waitFor(() -> messages().size() == before + 1, "the error dialog");

        click("Terminal(s)", "Flip");
        click("Address(es)", "Add Call Observers");
        Call accepted = callTo6000("1000");
        click(connection(accepted, "6000"), "Accept");
        // Accept moves the offered connection at 6000 to alerting, read at once with no wait.
        assertEquals(CallControlConnection.ALERTING, ((CallControlConnection) connection(accepted, "6000")).getCallControlState());
        Call rejected = callTo6000("1001");
        Connection offered = connection(rejected, "6000");
        click(offered, "Reject");
        // Reject is only checked to have left the offered state, whatever state it moved to.
        assertFalse(((CallControlConnection) offered).getCallControlState() == CallControlConnection.OFFERED);

        // Two answers for the dialogs of Set Auto Accept, in the order they are asked; auto accept
        // is then checked on for the port.
        answerDialogs("yes", "TRUE");
        click(provider.getAddress("6000"), "Set Auto Accept");
        assertEquals(CiscoAddress.AUTOACCEPT_ON, ((CiscoAddress) provider.getAddress("6000")).getAutoAcceptStatus(port));
    }

    /** a new call from the first number to the second, shown in the tree, once the far end answered */
    private Call connectedCall(String numbers) throws Exception {
        click("Call(s)", "Create Call");
        Call call = provider.getCalls()[provider.getCalls().length - 1];
        answerDialogs(numbers);
        click(call, "Connect");
        String far = numbers.substring(numbers.indexOf(' ') + 1);
        waitFor(() -> connection(call, far) != null && connection(call, far).getTerminalConnections()[0].getState()
            == TerminalConnection.ACTIVE, "the answered call");
        return call;
    }

    /** a call from the phone to the CTI port, offered there */
    private Call callTo6000(String from) throws Exception {
        Call call = provider.createCall();
        onEdt(() -> core.handleCreateCall(call));
        call.connect(provider.getTerminal("SEP" + from), provider.getAddress(from), "6000");
        assertEquals(CallControlConnection.OFFERED, ((CallControlConnection) connection(call, "6000")).getCallControlState());
        return call;
    }

    /** the call's live connection at the number, or null */
    private static Connection connection(Call call, String number) {
        Connection[] connections = call.getConnections();
        // Gives null if the call has no connections array, and also when every connection at the
        // number has been disconnected.
        for (int i = 0; connections != null && i < connections.length; i++) {
            if (connections[i].getAddress().getName().equals(number) && connections[i].getState() != Connection.DISCONNECTED) {
                return connections[i];
            }
        }
        return null;
    }

    private static void waitState(IntSupplier state, int expected) {
        // The label names the awaited state number, for example "state 3", in a timeout message.
        waitFor(() -> state.getAsInt() == expected, "state " + expected);
    }

    /** whether the tree has a node for the object */
    private boolean inTree(Object obj) {
        // Walks every node from the root, breadth first, and compares each node's user object by
        // equals.
        Enumeration<?> nodes = ((DefaultMutableTreeNode) core.myPanel.myTree.getModel().getRoot()).breadthFirstEnumeration();
        while (nodes.hasMoreElements()) {
            if (obj.equals(((DefaultMutableTreeNode) nodes.nextElement()).getUserObject())) {
                return true;
            }
        }
        return false;
    }

    /** right-clicks the object's node, once the tree shows it, and returns the menu that opens */
    private JPopupMenu rightClick(Object obj) {
        // Polls from outside the event thread, so the tree can update between checks.
        waitFor(() -> onEdt(() -> inTree(obj)), "a node for " + obj);
        return onEdt(() -> {
            // Clears any menu still open, so that the first element of the selected path is the
            // popup this press opens.
            MenuSelectionManager.defaultManager().clearSelectedPath();
            JTAPITree tree = core.myPanel.myTree;
            select(tree, obj);
            Rectangle bounds = tree.getPathBounds(tree.getSelectionPath());
            // A press with button 3 and popupTrigger set, at the centre of the selected node's
            // bounds, is what opens the node's menu.
            tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                InputEvent.BUTTON3_DOWN_MASK, bounds.x + bounds.width / 2, bounds.y + bounds.height / 2, 1, true,
                MouseEvent.BUTTON3));
            return (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
        });
    }

    /** right-clicks the object's node and clicks the shown item, as a person would */
    private void click(Object obj, String text) {
        JPopupMenu menu = rightClick(obj);
        onEdt(() -> {
            // Fails with a null item if the text is in neither the menu nor its submenus.
            JMenuItem item = item(menu, text);
            assertTrue(item.isVisible(), text + " shown");
            // The menu is closed before the item's action runs.
            MenuSelectionManager.defaultManager().clearSelectedPath();
            item.doClick();
        });
    }

    private static JMenuItem item(MenuElement menu, String text) {
        // Searches depth first. A JMenu's sub-element is its popup, so the recursion reaches
        // submenu items, and the first match by text wins.
        for (MenuElement element : menu.getSubElements()) {
            if (element instanceof JMenuItem && text.equals(((JMenuItem) element).getText())) {
                return (JMenuItem) element;
            }
            JMenuItem inner = item(element, text);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** the texts of the menu's visible items, each submenu's after its own */
    private static List<String> shown(MenuElement menu) {
        // Visible items are kept in menu order. A JMenu is a JMenuItem too, so its own text comes
        // first, then its popup's visible items.
        List<String> texts = new ArrayList<>();
        for (MenuElement element : menu.getSubElements()) {
            if (element instanceof JMenuItem && ((JMenuItem) element).isVisible()) {
                texts.add(((JMenuItem) element).getText());
            }
            if (element instanceof JMenu) {
                texts.addAll(shown(((JMenu) element).getPopupMenu()));
            }
        }
        return texts;
    }
}

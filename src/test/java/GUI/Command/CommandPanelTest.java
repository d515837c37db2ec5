/*
 * Drives the command panel of a freshly started core the way a user would, then checks the
 * outcome. Tree nodes are exported to a private clipboard and imported into the method or argument
 * list. A method is picked by its listed text, and its arguments come from the text field, the
 * popup menus or the insert forms before Invoke Method is clicked. Each test gets the provider
 * objects for 1000, SEP1000, 6000 and CTIPort6000 from start, and close shuts the windows
 * afterwards. Results are read from the list models, the frame a get method opens, the dialog
 * messages, the provider's own state and lines in the commandsession log files.
 */
package GUI.Command;

import static Support.TestSupport.button;
import static Support.TestSupport.find;
import static Support.TestSupport.onEdt;
import static Support.TestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import Core.JTAPICore;

import GUI.ExtraInsert.Insert_Array;
import GUI.ExtraInsert.Insert_CallControlFwd;
import GUI.Tree.JTAPITree;

import Support.TestSupport;

import com.cisco.jtapi.extensions.CiscoTerminal;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.Connection;
import javax.telephony.Provider;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.callcontrol.CallControlAddress;
import javax.telephony.callcontrol.CallControlCall;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The command panel as the main window holds it, objects dragged from the provider tree. */
class CommandPanelTest {
    private JTAPICore myCore;
    private CommandPanel myPanel;
    private Provider myProvider;
    private Address myAddress;
    private Terminal myPhone;
    private Address myPortAddress;
    private CiscoTerminal myPort;

    @BeforeEach
    void start() throws Exception {
        TestSupport.answerDialogs();
        myCore = TestSupport.startCore();
        myPanel = myCore.myPanel.myCommandPanel;
        myProvider = myCore.myProvider;
        myAddress = myProvider.getAddress("1000");
        myPhone = myProvider.getTerminal("SEP1000");
        myPortAddress = myProvider.getAddress("6000");
        // The port is held as a CiscoTerminal so that its state can be compared with
        // CiscoTerminal.IN_SERVICE once register(capabilities) has been invoked on it.
        myPort = (CiscoTerminal) myProvider.getTerminal("CTIPort6000");
    }

    @AfterEach
    void close() {
        TestSupport.closeWindows();
    }

    @Test
    void droppingAnObjectListsItsMethodsAndConstants() throws Exception {
        // The call is created and passed to the core's handleCreateCall inside onEdt, and the
        // lambda's return value carries it out. It is connected only afterwards, outside that
        // block.
        Call call = onEdt(() -> {
            Call created = myProvider.createCall();
            myCore.handleCreateCall(created);
            return created;
        });
        call.connect(myPhone, myAddress, "2000");
        // The connection and terminal connection read next come from index 0. They are taken only
        // once there are two connections and the far one, at index 1, is CONNECTED.
        waitFor(() -> call.getConnections().length == 2 && call.getConnections()[1].getState() == Connection.CONNECTED, "call answered");
        Connection connection = call.getConnections()[0];
        TerminalConnection terminalConnection = connection.getTerminalConnections()[0];
        onEdt(() -> {
            // The tree is refreshed before the drags so that it has nodes for the new call and its
            // connections, which drag selects.
            myCore.myPanel.myTree.refresh();
            assertListed(myProvider, "registerFeature(featureDN)", "Provider.IN_SERVICE");
            assertListed(myAddress, "setAutoAcceptStatus(autoAcceptStatus, terminal)", "CiscoAddress.AUTOACCEPT_ON");
            assertListed(call, "connect(origterm, origaddr, dialedDigits)", "Call.ACTIVE");
            assertListed(connection, "redirect(destinationAddress, mode)", "CallControlConnection.ESTABLISHED");
            assertListed(terminalConnection, "hold()", "CallControlTerminalConnection.HELD");
            myCore.flip();
            assertListed(myPhone, "sendData(data)", "CiscoTerminal.IN_SERVICE");
            assertListed(myPort, "register(capabilities)", "CiscoTerminal.OUT_OF_SERVICE");
            JList methods = methodList();
            // A StringSelection holding "1000" did not come from the tree's export, and canImport
            // must refuse it.
            assertFalse(methods.getTransferHandler().canImport(new TransferHandler.TransferSupport(methods, new StringSelection("1000"))));
        });
    }

    /**
     * Drags the object onto the method list and expects the import to succeed. It then expects the
     * method's text among the method entries and the constant among the entries of the JComboBox
     * that find returns from the panel.
     */
    private void assertListed(Object object, String method, String constant) {
        assertTrue(drag(object, methodList()));
        assertTrue(entries(methodList().getModel()).contains(method), method);
        assertTrue(entries(find(myPanel, JComboBox.class).getModel()).contains(constant), constant);
    }

    @Test
    void argumentsAreBuiltByTypeAndTheMethodRunsOnTheDroppedObject() throws Exception {
        onEdt(() -> {
            // Invoking createCall() on the provider makes the call that the next step reads as the
            // core's first call.
            drag(myProvider, methodList());
            selectMethod("createCall()");
            invoke();
        });
        Call call = myCore.getCalls().get(0);
        // The count is taken before the invoke, so the check at the end of the test proves exactly
        // one new log line even if session files from earlier runs hold the same text.
        String logLine = "Method: connect(origterm, origaddr, dialedDigits); Arguments: [Terminal : SEP1000, Address : 1000, String : 2000]";
        long logged = logCount(logLine);
        onEdt(() -> {
            drag(call, methodList());
            selectMethod("connect(origterm, origaddr, dialedDigits)");
            JList arguments = argumentList();
            // text and an address are refused for the Terminal parameter
            addText("SEP1000");
            drag(myAddress, arguments);
            // The text "SEP1000" and the address were both refused, so the argument list is still
            // empty before the phone goes in.
            assertEquals(List.of(), entries(arguments.getModel()));
            myCore.flip();
            drag(myPhone, arguments);
            myCore.flip();
        });
        // dragged with the mouse across the method list, the address joins the terminal
        mouseDrag(myAddress, argumentList());
        // The robot's drag runs outside onEdt, so the test polls until the list holds two entries,
        // the terminal and the address.
        waitFor(() -> onEdt(() -> argumentList().getModel().getSize() == 2), "the address dropped");
        onEdt(() -> {
            JList arguments = argumentList();
            // "3000" becomes the third row, index 2. That row is then selected and replaced From
            // Text with "2000", which is why the final list ends in "String : 2000".
            addText("3000");
            arguments.setSelectedIndex(2);
            textField().setText("2000");
            popupItem("Replace With", "From Text");
            // a String takes no constant from the fields, and with no row selected nothing is replaced
            arguments.setSelectedIndex(2);
            popupItem("Replace With", "From Fields");
            arguments.clearSelection();
            // With no row selected, each Replace With item is tried in turn. Each must leave the
            // three rows exactly as the next assertion lists them.
            for (String item : List.of("From Tree", "From Fields", "From Text", "Toggle True/False")) {
                popupItem("Replace With", item);
            }
            assertEquals(List.of("Terminal : SEP1000", "Address : 1000", "String : 2000"), entries(arguments.getModel()));
            invoke();
        });
        // The call counts as placed once it is ACTIVE and its second connection belongs to address
        // 2000.
        waitFor(() -> call.getState() == Call.ACTIVE && call.getConnections().length == 2
                && call.getConnections()[1].getAddress().getName().equals("2000"), "call placed to 2000");
        assertEquals(logged + 1, logCount(logLine));
    }

    @Test
    void theInsertFormsBuildArrayArguments() throws Exception {
        onEdt(() -> {
            myCore.flip();
            drag(myPort, methodList());
            selectMethod("register(capabilities)");
            // Insert 'True' does not fit the CiscoMediaCapability[] parameter. The message "Cannot
            // insert boolean: true" checked after this block comes from this step.
            popupItem("Insert", "Insert 'True'");
            // a dropped tree object goes into the Insert Array form's list
            popupItem("Insert", "Insert 'Object[]'");
            Insert_Array array = window(Insert_Array.class);
            drag(myPhone, find(array, JList.class));
            // The phone dropped on the form's list becomes element 0 of the array being built.
            assertEquals(List.of("CiscoMediaCapability[]:0: SEP1000"), entries(find(array, JList.class).getModel()));
            // the type radios are one group: choosing String turns Integer off
            button(array, "Integer").doClick();
            button(array, "String").doClick();
            find(array, JTextField.class).setText("hello");
            // The action event on the field adds "hello" as element 1, shown as the second entry.
            find(array, JTextField.class).postActionEvent();
            assertFalse(button(array, "Integer").isSelected());
            assertEquals("CiscoMediaCapability[]:1: hello", entries(find(array, JList.class).getModel()).get(1));
            array.dispose();
            popupItem("Insert", "Insert 'CiscoMediaCapability[]'");
            JFrame capabilities = TestSupport.frame("Insert CiscoMediaCapability[]");
            // the payload type, then the most frames per packet
            List<Component> fields = new ArrayList<>(List.of(capabilities.getContentPane().getComponents()));
            // Only the text fields are kept, in content-pane order: index 0 is the payload type
            // field and index 1 the frames field.
            fields.removeIf(part -> !(part instanceof JTextField));
            ((JTextField) fields.get(0)).setText("G711");
            // "G711" is not a number, so this first Copy adds nothing; that is where the
            // NumberFormatException message expected later comes from. Only the second Copy, with
            // 4 and 20, adds a capability, and the single entry inserted into the argument list
            // shows it.
            button(capabilities, "Copy").doClick();
            ((JTextField) fields.get(0)).setText("4");
            ((JTextField) fields.get(1)).setText("20");
            button(capabilities, "Copy").doClick();
            button(capabilities, "Insert").doClick();
            assertEquals(List.of("CiscoMediaCapability[] : [CiscoMediaCapability(4, 20)]"), entries(argumentList().getModel()));
            invoke();
            myCore.flip();
        });
        assertTrue(TestSupport.messages().contains("Cannot insert boolean: true"));
        assertTrue(TestSupport.messages().stream().anyMatch(message -> message.contains("NumberFormatException")));
        waitFor(() -> myPort.getState() == CiscoTerminal.IN_SERVICE, "CTI port registered");
        CallControlAddress address = (CallControlAddress) myAddress;
        onEdt(() -> {
            drag(address, methodList());
            selectMethod("setForwarding(instructions)");
            // In the forwarding form the first list entry is selected, 2000 is typed as the
            // destination, and Copy then Insert put one instruction into the argument list. The
            // provider check afterwards expects exactly one forwarding instruction on the address.
            popupItem("Insert", "Insert CallControlFwd[]");
            Insert_CallControlFwd forwarding = window(Insert_CallControlFwd.class);
            find(forwarding, JList.class).setSelectedIndex(0);
            find(forwarding, JTextField.class).setText("2000");
            button(forwarding, "Copy").doClick();
            button(forwarding, "Insert").doClick();
            invoke();
        });
        assertEquals(1, address.getForwarding().length);
    }

    @Test
    void aGetResultOpensNamedAndAFailureIsLogged() throws Exception {
        // Builds a number that 1000, 2000 and the other shown numbers cannot match: "9" followed
        // by the nanoTime remainder modulo 100000000. For example, 5123456789 gives 23456789, so
        // the number is "923456789". Because it differs from run to run, the log check can expect
        // exactly one matching line.
        String unknown = "9" + System.nanoTime() % 100000000;
        onEdt(() -> {
            drag(myPortAddress, methodList());
            selectMethod("setAutoAcceptStatus(autoAcceptStatus, terminal)");
            // Selecting the constant in the combo box supplies the autoAcceptStatus argument, and
            // the port dropped next supplies the terminal.
            find(myPanel, JComboBox.class).setSelectedItem("CiscoAddress.AUTOACCEPT_ON");
            myCore.flip();
            drag(myPort, argumentList());
            invoke();
            selectMethod("getAutoAcceptStatus(terminal)");
            drag(myPort, argumentList());
            invoke();
            // The get method's result opens in a frame titled with the method's text, and the root
            // of that frame's tree names the int by its constant.
            JTree value = find(TestSupport.frame("getAutoAcceptStatus(terminal)"), JTree.class);
            assertEquals("AUTOACCEPT_ON (1)", ((DefaultMutableTreeNode) value.getModel().getRoot()).getUserObject());
            // a right click on the method list offers the return value options
            JPopupMenu options = rightClick(methodList());
            // The popup is hidden straight away. Its first component is still read afterwards to
            // confirm the Return Values menu.
            options.setVisible(false);
            assertEquals("Return Values", ((JMenu) options.getComponent(0)).getText());
            // an unknown number: the invoked method's own exception is shown and logged
            drag(myProvider, methodList());
            selectMethod("getAddress(number)");
            addText(unknown);
            invoke();
        });
        // The failed invoke is logged with the method, its argument and the
        // InvalidArgumentException the provider threw.
        assertEquals(1, logCount("Method: getAddress(number); Arguments: [String: " + unknown + "]; Error: javax.telephony.InvalidArgumentException"));
    }

    @Test
    void aBooleanArgumentTurnsDoNotDisturbOnAndItsToggleOff() throws Exception {
        Address address = myProvider.getAddress("3000");
        onEdt(() -> {
            drag(address, methodList());
            selectMethod("setDoNotDisturb(enable)");
            // Inserting true and invoking setDoNotDisturb turns the feature on for 3000. Then
            // getDoNotDisturb must show "true", and a call to 3000 must end FAILED.
            popupItem("Insert", "Insert 'True'");
            invoke();
        });
        assertEquals("true", doNotDisturbShown());
        assertEquals(Connection.FAILED, callTo3000());
        onEdt(() -> {
            selectMethod("setDoNotDisturb(enable)");
            popupItem("Insert", "Insert 'True'");
            // The inserted true in row 0 is toggled to false before the invoke. A call to 3000 is
            // then expected to be answered, reaching CONNECTED.
            argumentList().setSelectedIndex(0);
            popupItem("Replace With", "Toggle True/False");
            invoke();
        });
        assertEquals("false", doNotDisturbShown());
        assertEquals(Connection.CONNECTED, callTo3000());
    }

    /** the value getDoNotDisturb() shows for the address in the method list */
    private String doNotDisturbShown() {
        return onEdt(() -> {
            selectMethod("getDoNotDisturb()");
            invoke();
            JFrame shown = TestSupport.frame("getDoNotDisturb()");
            // The frame is disposed before its tree is read; the components are still reachable
            // through find.
            shown.dispose();
            return String.valueOf(((DefaultMutableTreeNode) find(shown, JTree.class).getModel().getRoot()).getUserObject());
        });
    }

    /** the state the far end of a call from 1000 to 3000 comes to; the call is dropped after */
    private int callTo3000() throws Exception {
        Call call = myProvider.createCall();
        // Index 1 of the connections that connect returns is the far end at 3000, and it is the
        // only one watched.
        Connection far = call.connect(myPhone, myAddress, "3000")[1];
        // The loop waits for either end state. The call is dropped afterwards so that the next
        // call to 3000 does not meet this one.
        waitFor(() -> far.getState() == Connection.FAILED || far.getState() == Connection.CONNECTED, "the call to 3000 failed or answered");
        int state = far.getState();
        ((CallControlCall) call).drop();
        return state;
    }

    /** drags the object's node from the provider tree and drops it on the target */
    private boolean drag(Object object, JComponent target) {
        JTAPITree tree = myCore.myPanel.myTree;
        TestSupport.select(tree, object);
        Clipboard clipboard = new Clipboard("drag");
        // A private Clipboard is used instead of the system clipboard. The tree's own handler
        // exports the selected node with COPY, and the target's handler imports it; the returned
        // boolean says whether the import was accepted.
        tree.getTransferHandler().exportToClipboard(tree, clipboard, TransferHandler.COPY);
        return target.getTransferHandler().importData(new TransferHandler.TransferSupport(target, clipboard.getContents(null)));
    }

    /** drags the object's node with the mouse through the middle of the method list onto the target */
    private void mouseDrag(Object object, JComponent target) throws Exception {
        // The three screen points are the middle of the selected node, the middle of the method
        // list's visible area and the middle of the target. They are computed inside onEdt because
        // they read component geometry.
        Point[] path = onEdt(() -> {
            JTAPITree tree = myCore.myPanel.myTree;
            TestSupport.select(tree, object);
            return new Point[] {middle(tree, tree.getPathBounds(tree.getSelectionPath())),
                middle(methodList(), methodList().getVisibleRect()), middle(target, target.getVisibleRect())};
        });
        Robot robot = new Robot();
        // A 10 ms pause after each robot event gives the drag-and-drop machinery time to see every
        // move.
        robot.setAutoDelay(10);
        robot.mouseMove(path[0].x, path[0].y);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        for (int leg = 1; leg < path.length; leg++) {
            for (int step = 1; step <= 20; step++) {
                // Each leg is walked in 20 even steps, multiplying before dividing so that step 20
                // lands exactly on the leg's end. For a leg from (100, 200) to (300, 260), step 10
                // gives 100 + 200 * 10 / 20 = 200 and 200 + 60 * 10 / 20 = 230.
                robot.mouseMove(path[leg - 1].x + (path[leg].x - path[leg - 1].x) * step / 20,
                    path[leg - 1].y + (path[leg].y - path[leg - 1].y) * step / 20);
            }
        }
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    }

    private static Point middle(Component component, Rectangle area) {
        // The centre is truncated to whole pixels, then converted from the component's coordinates
        // to screen coordinates for the robot.
        Point point = new Point((int) area.getCenterX(), (int) area.getCenterY());
        SwingUtilities.convertPointToScreen(point, component);
        return point;
    }

    private JList methodList() {
        // The panel's lists and field are told apart only by their tool tips. If no component
        // carries the tip, part returns null.
        return part(myPanel, JList.class, "Drag an Object from the tree in here");
    }

    private JList argumentList() {
        return part(myPanel, JList.class, "Current List of Arguments");
    }

    private JTextField textField() {
        return part(myPanel, JTextField.class, "Enter a String, int or boolean argument here");
    }

    private void addText(String text) {
        textField().setText(text);
        button(myPanel, "Add Argument").doClick();
    }

    private void selectMethod(String text) {
        JList methods = methodList();
        // The method is found by its displayed text, which is the method name with its parameter
        // names. A text that is not listed fails the test at once.
        int index = entries(methods.getModel()).indexOf(text);
        if (index < 0) {
            fail("no method " + text);
        }
        methods.setSelectedIndex(index);
    }

    private void invoke() {
        button(myPanel, "Invoke Method").doClick();
    }

    /** right click on the argument list, then the item of the menu in its popup */
    private void popupItem(String menu, String item) {
        JPopupMenu popup = rightClick(argumentList());
        // The popup is hidden before an item is clicked. Its items stay reachable through
        // getMenuComponents.
        popup.setVisible(false);
        for (Component entry : popup.getComponents()) {
            if (entry instanceof JMenu && ((JMenu) entry).getText().equals(menu)) {
                for (Component menuItem : ((JMenu) entry).getMenuComponents()) {
                    if (menuItem instanceof JMenuItem && ((JMenuItem) menuItem).getText().equals(item)) {
                        ((JMenuItem) menuItem).doClick();
                        return;
                    }
                }
            }
        }
        fail("no popup item " + item);
    }

    /** presses the right button on the list, as X11 reports a right click, and returns the popup that opens */
    private static JPopupMenu rightClick(JList list) {
        // The event is a press with the popup-trigger flag set, at (5, 5) inside the list. Every
        // window is then searched for a JPopupMenu that is showing.
        list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3));
        for (Window window : Window.getWindows()) {
            JPopupMenu popup = find(window, JPopupMenu.class);
            if (popup != null && popup.isShowing()) {
                return popup;
            }
        }
        // fail is used as the return value so the method compiles; it throws before anything is
        // returned.
        return fail("no popup on " + list.getToolTipText());
    }

    private static <T extends JComponent> T part(Container container, Class<T> type, String toolTip) {
        // Searches depth first, in component order, and returns the first component of the type
        // whose tool tip equals the text. If no component in the tree matches, it returns null.
        for (Component c : container.getComponents()) {
            if (type.isInstance(c) && toolTip.equals(((JComponent) c).getToolTipText())) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T inner = part((Container) c, type, toolTip);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first showing window of the class in Window.getWindows() order; a disposed form
     * is no longer showing and is skipped.
     */
    private static <T extends Window> T window(Class<T> type) {
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing()) {
                return type.cast(w);
            }
        }
        return fail("no window " + type.getSimpleName());
    }

    private static List<String> entries(ListModel model) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < model.getSize(); i++) {
            // String.valueOf turns each element into its displayed text, and a null element into
            // "null".
            texts.add(String.valueOf(model.getElementAt(i)));
        }
        return texts;
    }

    /** how many lines of the session files in user.dir/commandsession hold the text */
    private static long logCount(String text) throws Exception {
        long count = 0;
        // Lines are counted, not occurrences, across every file in the directory. The directory
        // must exist, because listFiles returns null for a missing one and the loop would then
        // throw.
        for (File log : new File(System.getProperty("user.dir"), "commandsession").listFiles()) {
            count += Files.readAllLines(log.toPath()).stream().filter(line -> line.contains(text)).count();
        }
        return count;
    }
}

/*
 * Exercises observers through the tree's popup menus, as a user would: adding, renaming and
 * removing them, and checking that their events reach the right event panels. click selects a
 * node, shows the menu that JTAPITreeLUT gives for it, and clicks along a path of item texts,
 * going down into submenus. The tree and the panels are read only inside onEdt, and anything that
 * arrives from call activity is awaited with waitFor. children, describe and lines turn tree nodes
 * and panel rows into plain lists for the asserts.
 */
package Core.Observers;

import static Support.TestSupport.button;
import static Support.TestSupport.closeWindows;
import static Support.TestSupport.find;
import static Support.TestSupport.onEdt;
import static Support.TestSupport.select;
import static Support.TestSupport.startCore;
import static Support.TestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Core.JTAPICore;

import GUI.Events.Event_Panel;
import GUI.Kwik.KwikRedirectOrTransfer;
import GUI.PopUpMenu.YottaPopUpMenu;
import GUI.Tree.JTAPITree;
import GUI.Tree.JTAPITreeLUT;

import Support.TestSupport;

import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.Provider;
import javax.telephony.Terminal;
import javax.telephony.events.CallEv;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

public class ObserversTest {
    @AfterEach
    void close() {
        closeWindows();
    }

    @Test
    void observersAddedFromTheMenusShowInTheTreeAndTheirCallsEventsInTheMainPanel() throws Exception {
        JTAPICore core = startCore();
        Provider provider = core.myProvider;
        Address from = provider.getAddress("1000");
        Terminal phone = provider.getTerminal("SEP1000");
        // The provider's Add Observer is a plain item, not a submenu, and it adds stdProviderOb,
        // the only observer asserted under the provider.
        click(core, provider, "Add Observer");
        // These items are on the Address(es) list menu, yet the first address ends up with both
        // standard observers, and they appear before the two special ones added after them.
        click(core, "Address(es)", "Add Call Observers");
        click(core, "Address(es)", "Add Observers");
        // A two-step path: Add Observer opens a submenu, and the second text is the item clicked
        // inside it.
        click(core, from, "Add Observer", "Special Call Observer");
        click(core, from, "Add Observer", "Special Address Observer");
        assertEquals(List.of(core.stdProviderOb), children(core, provider, YottaObserver.class));
        assertEquals(List.of("Standard Call Observer", "Standard Address Observer", "Special Call Observer",
            "Special Address Observer"), describe(children(core, from, YottaObserver.class)));
        // Flip switches the tree to the terminal view; the phone's node only exists after this.
        click(core, "Address(es)", "Flip");
        click(core, phone, "Add Observer", "Special Terminal Observer");
        click(core, "Terminal(s)", "Add Observers");
        // The special terminal observer was added first and so is listed first.
        assertEquals(List.of("Special Terminal Observer", "Standard Terminal Observer"),
            describe(children(core, phone, YottaObserver.class)));

        // every event the call reports shows in the main panel
        List<String> reported = new Vector<>();
        Call call = provider.createCall();
        // This observer belongs to the test, not to the application; it records each event's text
        // to compare with the main panel.
        call.addObserver(events -> Arrays.stream(events).forEach(ev -> reported.add(ev.toString())));
        call.connect(phone, from, "2000");
        waitFor(() -> {
            // a copy, as the stand-in adds to the list on its own thread
            List<String> seen = new ArrayList<>(reported);
            // Only containment is checked, not order: the wait ends once the far end's connected
            // event has come and every recorded line is in the main panel.
            return seen.stream().anyMatch(ev -> ev.startsWith("ConnConnectedEv 2000"))
                && lines(core.myPanel.myEventPanel).containsAll(seen);
        }, "the call's events in the main panel");
    }

    @Test
    void aMediaTerminalObserverShowsThePortsRegistration() throws Exception {
        JTAPICore core = startCore();
        Terminal port = core.myProvider.getTerminal("CTIPort6000");
        // The port is a terminal, so its node exists only in the terminal view.
        click(core, "Address(es)", "Flip");
        click(core, port, "Add Observer", "Media Terminal Observer");
        // Exactly one media terminal observer must sit under the port's node.
        assertEquals(1, children(core, port, YottaMediaTerminalObserver.class).size());
        // Register is an item on the port's own menu, and its success shows as a
        // CiscoTermInServiceEv line in the main panel.
        click(core, port, "Register");
        waitFor(() -> lines(core.myPanel.myEventPanel).stream().anyMatch(ev -> ev.startsWith("CiscoTermInServiceEv")),
            "the port's registration event");
    }

    @Test
    void removeTakesAnObserverOffAndRenameIsOfferedOnlyForSpecialOnes() throws Exception {
        JTAPICore core = startCore();
        Address from = core.myProvider.getAddress("1000");
        click(core, from, "Add Observer", "Standard Call Observer");
        click(core, from, "Add Observer", "Special Call Observer");
        // Index 1 is the special observer, as children keeps the node order and it was added
        // second.
        YottaObserver special = children(core, from, YottaObserver.class).get(1);
        assertEquals(List.of(false, true), List.of(renameShown(core, core.stdCallOb), renameShown(core, special)));

        // The queued answer becomes the new name; describe then gives "Special Mine", the type
        // followed by the name.
        TestSupport.answerDialogs("Mine");
        click(core, special, "Rename");
        waitFor(() -> describe(children(core, from, YottaObserver.class)).contains("Special Mine"), "the new name");

        // A panel is attached to the special observer before its removal; it must stay empty even
        // though a call then goes through the same address.
        Event_Panel removedPanel = new Event_Panel(CallEv.class);
        special.addEventPanel(removedPanel);
        click(core, special, "Remove");
        assertEquals(List.of(core.stdCallOb), children(core, from, YottaObserver.class));
        Call call = core.myProvider.createCall();
        call.connect(core.myProvider.getTerminal("SEP1000"), from, "2000");
        // By the time the main panel shows the answered call, a still-attached observer would
        // already have filled removedPanel.
        waitFor(() -> lines(core.myPanel.myEventPanel).stream().anyMatch(ev -> ev.startsWith("ConnConnectedEv 2000")),
            "the call answered");
        assertEquals(List.of(), lines(removedPanel));
    }

    @Test
    void aKwikModulesOwnPanelShowsOnlyItsCallsEvents() throws Exception {
        JTAPICore core = startCore();
        KwikRedirectOrTransfer kwik = onEdt(() -> find(core.myPanel.myKwikEMart, KwikRedirectOrTransfer.class));
        onEdt(() -> {
            // The text fields are the ones sharing a parent with the Call button, collected in
            // component order.
            Container makeCall = button(kwik, "Call").getParent();
            List<JTextField> fields = new ArrayList<>();
            for (int i = 0; i < makeCall.getComponentCount(); i++) {
                if (makeCall.getComponent(i) instanceof JTextField) {
                    fields.add((JTextField) makeCall.getComponent(i));
                }
            }
            // From and To, in either order: both phones answer by themselves
            fields.get(0).setText("2000");
            fields.get(1).setText("3000");
            // With View Events selected, the module opens its own frame titled "Kwik Call" holding
            // its own Event_Panel.
            button(kwik, "View Events").setSelected(true);
            button(kwik, "Call").doClick();
        });
        waitFor(() -> TestSupport.frame("Kwik Call") != null, "the module's event frame");
        Event_Panel kwikPanel = onEdt(() -> find(TestSupport.frame("Kwik Call").getContentPane(), Event_Panel.class));

        // another observed call reaches the main panel only
        core.handleAddObserver(core.myProvider.getAddress("4000"), core.stdCallOb);
        Call other = core.myProvider.createCall();
        other.connect(core.myProvider.getTerminal("SEP4000"), core.myProvider.getAddress("4000"), "5000");
        waitFor(() -> lines(core.myPanel.myEventPanel).stream().anyMatch(ev -> ev.startsWith("ConnConnectedEv 5000"))
            && lines(kwikPanel).stream().anyMatch(ev -> ev.startsWith("TermConnActiveEv")), "both calls answered");
        List<String> kwikLines = lines(kwikPanel);
        // The call's text is padded with spaces, and a space is added to each line, so only a
        // whole word matches, even at the end of a line; a call shown as "C1" will not match
        // inside "C12".
        String otherCall = " " + other + " ";
        assertTrue(kwikLines.stream().noneMatch(ev -> (ev + " ").contains(otherCall)), kwikLines::toString);
        // Every line in the module's panel must also be in the main panel.
        assertTrue(lines(core.myPanel.myEventPanel).containsAll(kwikLines));
    }

    @Test
    void aWrongTargetIsReported() throws Exception {
        JTAPICore core = startCore();
        TestSupport.answerDialogs();
        // Called from the test thread with a fresh address observer; the error dialog carries this
        // exact message text.
        core.handleAddObserver(core.myProvider, new YottaAddressObserver(core));
        waitFor(() -> TestSupport.messages().contains("An address observer can only be added to an address"),
            "the error dialog");
    }

    /** shows the menu of the target's node, as a right click does, and clicks the items along the path */
    public static void click(JTAPICore core, Object target, String... path) {
        onEdt(() -> {
            JTAPITree tree = core.myPanel.myTree;
            // Selecting first matters because menu actions work on the tree's selection, as the
            // remove and add tests show.
            select(tree, target);
            // A new lookup builds fresh menus for each click, so no menu state is carried from one
            // click to the next.
            YottaPopUpMenu menu = new JTAPITreeLUT(core).getMenu(target);
            menu.show(target, tree, 0, 0);
            Container items = menu;
            for (String text : path) {
                AbstractButton item = button(items, text);
                // A JMenu is only opened, and the next text is looked up in its popup; any other
                // item is clicked.
                if (item instanceof JMenu) {
                    items = ((JMenu) item).getPopupMenu();
                } else {
                    item.doClick();
                }
            }
            // The menu is hidden afterwards, so no popup is left open for the next click.
            menu.setVisible(false);
        });
    }

    private static boolean renameShown(JTAPICore core, YottaObserver observer) {
        return onEdt(() -> {
            select(core.myPanel.myTree, observer);
            YottaPopUpMenu menu = new JTAPITreeLUT(core).getMenu(observer);
            menu.show(observer, core.myPanel.myTree, 0, 0);
            // The Rename item is always present; whether it is offered depends on its visibility.
            boolean shown = button(menu, "Rename").isVisible();
            menu.setVisible(false);
            return shown;
        });
    }

    /** the user objects of the given type under the parent's node in the tree */
    public static <T> List<T> children(JTAPICore core, Object parent, Class<T> type) {
        return onEdt(() -> {
            List<T> found = new ArrayList<>();
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) core.myPanel.myTree.getModel().getRoot();
            for (Object node : Collections.list(root.breadthFirstEnumeration())) {
                // Every node holding the parent is scanned, so for an object shown in several
                // places, the children of all its nodes are collected in breadth-first order.
                if (parent.equals(((DefaultMutableTreeNode) node).getUserObject())) {
                    for (Object child : Collections.list(((DefaultMutableTreeNode) node).children())) {
                        Object user = ((DefaultMutableTreeNode) child).getUserObject();
                        // Children of other types, such as connections, are skipped, and the rest
                        // are cast to the requested type.
                        if (type.isInstance(user)) {
                            found.add(type.cast(user));
                        }
                    }
                }
            }
            return found;
        });
    }

    private static List<String> describe(List<YottaObserver> observers) {
        List<String> text = new ArrayList<>();
        // Example: a special observer renamed "Mine" gives the text "Special Mine".
        observers.forEach(ob -> text.add(ob.getType() + " " + ob));
        return text;
    }

    /** the lines the panel lists, once the events handed to it so far are shown */
    public static List<String> lines(Event_Panel panel) {
        return onEdt(() -> {
            // The panel's first JList holds the rows, and each row is read as String.valueOf of
            // its element.
            ListModel<?> model = find(panel, JList.class).getModel();
            List<String> text = new ArrayList<>();
            for (int i = 0; i < model.getSize(); i++) {
                text.add(String.valueOf(model.getElementAt(i)));
            }
            return text;
        });
    }
}

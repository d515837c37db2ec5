/*
 * Exercises the Kwik modules inside a started core's main window. Each test types into a module's
 * text fields in on-screen order and clicks its buttons, then waits until the provider shows the
 * expected connected addresses or the dialog messages reach the expected count. A module is found
 * by its class, and the tabs that hold it are selected first so that its fields are showing. One
 * test attaches KwikConferenceObserver directly to a call, with two Flag conditions, to see when
 * it signals.
 */
package GUI.Kwik;

import static Support.TestSupport.button;
import static Support.TestSupport.find;
import static Support.TestSupport.onEdt;
import static Support.TestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Core.JTAPICore;

import GUI.Kwik.Observers.KwikConferenceObserver;

import Support.TestSupport;

import com.cisco.cti.util.Condition;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.Connection;
import javax.telephony.callcontrol.CallControlCall;
import javax.telephony.events.CallEv;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class KwikTest {
    private JTAPICore myCore;

    /** a condition that also tells whether it has been set */
    private static class Flag extends Condition {
        /**
         * isSet is volatile because the observer sets it on another thread while the test polls
         * it.
         */
        volatile boolean isSet;

        /**
         * The flag is recorded before super.set(), so a waiter released by the condition already
         * sees it set.
         */
        public void set() {
            isSet = true;
            super.set();
        }
    }

    @BeforeEach
    void start() {
        myCore = TestSupport.startCore();
        TestSupport.answerDialogs();
    }

    @AfterEach
    void close() {
        TestSupport.closeWindows();
    }

    /** the Kwik module of the type inside the main window, its tab shown */
    private <T extends Component> T module(Class<T> type) {
        return onEdt(() -> {
            T module = find(myCore.myPanel, type);
            // Walks up from the module and selects the child on the path in every JTabbedPane
            // ancestor, so nested tabs all show it.
            for (Component component = module; component.getParent() != null; component = component.getParent()) {
                if (component.getParent() instanceof JTabbedPane) {
                    ((JTabbedPane) component.getParent()).setSelectedComponent(component);
                }
            }
            // validate lays the window out again, so the field positions used for sorting are
            // current.
            SwingUtilities.getWindowAncestor(module).validate();
            return module;
        });
    }

    /** the showing text fields of the module, top to bottom */
    private static List<JTextField> fields(Container module) {
        List<JTextField> fields = new ArrayList<>();
        collectFields(module, fields);
        // Fields are ordered by their y offset inside the module. Fields on the same row keep the
        // order in which they were collected.
        fields.sort(Comparator.comparingInt(field -> SwingUtilities.convertPoint(field, 0, 0, module).y));
        return fields;
    }

    private static void collectFields(Container container, List<JTextField> fields) {
        for (Component component : container.getComponents()) {
            // Only showing fields are collected, so fields on hidden panels or unselected tabs are
            // skipped, and a text field's own children are not searched.
            if (component instanceof JTextField && component.isShowing()) {
                fields.add((JTextField) component);
            } else if (component instanceof Container) {
                collectFields((Container) component, fields);
            }
        }
    }

    /** types the texts into the module's fields, top to bottom, and clicks the button */
    private static void enter(Container module, String buttonText, String... texts) {
        onEdt(() -> {
            List<JTextField> fields = fields(module);
            // Fields past the last text keep their contents, and more texts than fields throw an
            // IndexOutOfBoundsException.
            for (int i = 0; i < texts.length; i++) {
                fields.get(i).setText(texts[i]);
            }
            button(module, buttonText).doClick();
        });
    }

    /** the connected addresses of the number's first call, sorted and joined with "," */
    private String parties(String number) throws Exception {
        Connection[] connections = myCore.myProvider.getAddress(number).getConnections();
        // An address with no connections, whether null or an empty array, counts as being in no
        // call.
        if (connections == null || connections.length == 0) {
            return "";
        }
        // Only the call of the address's first connection is read. Its CONNECTED parties are
        // sorted as strings, so 3000 and 2000 give "2000,3000".
        return Arrays.stream(connections[0].getCall().getConnections())
                .filter(connection -> connection.getState() == Connection.CONNECTED)
                .map(connection -> connection.getAddress().getName())
                .sorted().collect(Collectors.joining(","));
    }

    /** the texts the event panel inside the frame lists */
    private static String listed(JFrame frame) {
        return onEdt(() -> {
            ListModel<?> model = find(frame, JList.class).getModel();
            StringBuilder texts = new StringBuilder();
            for (int i = 0; i < model.getSize(); i++) {
                // Each entry ends with a newline, so callers look for an event name with contains.
                texts.append(model.getElementAt(i)).append('\n');
            }
            return texts.toString();
        });
    }

    @Test
    void kwikCallPlacesTheCallAndShowsItsEventsInItsOwnFrame() throws Exception {
        KwikCall kwikCall = module(KwikCall.class);
        // View Events is clicked before Call, so the frame titled with both numbers exists to
        // receive the call's events.
        onEdt(() -> button(kwikCall, "View Events").doClick());
        enter(kwikCall, "Call", "2000", "3000");

        waitFor(() -> "2000,3000".equals(onEdt(() -> parties("2000"))), "2000 and 3000 connected");
        assertEquals(1, myCore.getCalls().size());
        JFrame frame = onEdt(() -> TestSupport.frame("Kwik Call: 2000 - 3000"));
        assertNotNull(frame);
        waitFor(() -> listed(frame).contains("ConnConnectedEv"), "the call's events in the frame");
        // After the call is placed, the module's top field is empty.
        assertEquals("", onEdt(() -> fields(kwikCall).get(0).getText()));
    }

    @Test
    void kwikCallReportsAnUnknownNumberAndAFromWithoutInServiceTerminalOnce() {
        KwikCall kwikCall = module(KwikCall.class);
        int before = TestSupport.messages().size();
        // 9999 is not a known number, so this call produces exactly one new message.
        enter(kwikCall, "Call", "2000", "9999");
        waitFor(() -> TestSupport.messages().size() == before + 1, "the unknown number reported");

        // the CTI port is out of service until registered
        enter(kwikCall, "Call", "6000", "2000");
        // 6000 is the CTI port, out of service, so calling from it is reported with "No
        // Terminals". The second message sits at index before + 1, and no call reaches the core.
        waitFor(() -> TestSupport.messages().size() == before + 2, "the missing terminal reported");
        assertTrue(TestSupport.messages().get(before + 1).contains("No Terminals"));
        assertTrue(myCore.getCalls().isEmpty());
    }

    @Test
    @Timeout(30)
    void kwikConferenceJoinsEveryPartyInOneCallAndRefusesFewerThanThree() throws Exception {
        KwikConference conference = module(KwikConference.class);
        // The numbers may carry spaces after the commas. All four end up connected in the call
        // that 5000 is in.
        enter(conference, "Conference", "2000,3000, 4000,5000");
        waitFor(() -> "2000,3000,4000,5000".equals(onEdt(() -> parties("5000"))), "all four in one call");

        int before = TestSupport.messages().size();
        // Two numbers are fewer than three, and they are refused with a single "Not Enough
        // Participants" message.
        enter(conference, "Conference", "2000, 3000");
        waitFor(() -> TestSupport.messages().size() == before + 1, "the refusal");
        assertTrue(TestSupport.messages().get(before).contains("Not Enough Participants"));

        // 1000 rings until answered: the panel stays free meanwhile, and the conference goes on once it is
        enter(conference, "Conference", "2000, 1000, 3000");
        // 1000's phone is not answered automatically, so the test waits for its single ringing
        // connection and answers that terminal connection itself.
        Address ringing = myCore.myProvider.getAddress("1000");
        waitFor(() -> ringing.getConnections() != null && ringing.getConnections().length == 1, "1000 ringing");
        ringing.getConnections()[0].getTerminalConnections()[0].answer();
        waitFor(() -> "1000,2000,3000".equals(onEdt(() -> parties("1000"))), "the three in one call");
    }

    @Test
    void conferenceObserverSignalsARingingPartyAnsweredAndACallEnded() throws Exception {
        Flag answered = new Flag();
        Flag ended = new Flag();
        List<String> seen = new Vector<>();
        CallControlCall call = (CallControlCall) myCore.myProvider.createCall();
        // The observer is given the core and the two flags. The second observer only records event
        // names, so the test can tell when the ringing and active events have arrived.
        call.addObserver(new KwikConferenceObserver(myCore, answered, ended));
        call.addObserver(events -> {
            for (CallEv event : events) {
                seen.add(event.toString());
            }
        });
        // SEP2000 on address 2000 calls 1001; the far leg is the call's second connection.
        call.connect(myCore.myProvider.getTerminal("SEP2000"), myCore.myProvider.getAddress("2000"), "1001");
        waitFor(() -> seen.toString().contains("TermConnActiveEv") && seen.toString().contains("TermConnRingingEv"),
                "2000 active and 1001 ringing");
        // the caller's own terminal connection became active without ringing
        assertFalse(answered.isSet);

        // Only answering the ringing leg sets the answered flag; ended stays unset while the call
        // is up.
        call.getConnections()[1].getTerminalConnections()[0].answer();
        waitFor(() -> answered.isSet, "1001 answered");
        assertFalse(ended.isSet);

        // Dropping the call sets ended, and by then the call is INVALID.
        call.drop();
        waitFor(() -> ended.isSet, "the call dropped and invalid");
        assertEquals(Call.INVALID, call.getState());
    }

    @Test
    void kwikRedirectMovesTheRingingLegAndTransferJoinsTheFarParty() throws Exception {
        KwikRedirectOrTransfer module = module(KwikRedirectOrTransfer.class);
        enter(module, "Call", "2000", "1000");
        // After Call, the module shows a panel with a single field, which is where the redirect or
        // transfer number goes.
        waitFor(() -> onEdt(() -> fields(module).size() == 1), "the redirect or transfer panel");
        enter(module, "Redirect", "3000");
        waitFor(() -> "2000,3000".equals(onEdt(() -> parties("2000"))), "1000's leg redirected to 3000");
        // After the redirect, 1000 is in no call, and its leg is replaced by 3000 alongside 2000.
        assertEquals("", parties("1000"));

        enter(module, "Call", "5000", "1001");
        waitFor(() -> onEdt(() -> fields(module).size() == 1), "the redirect or transfer panel");
        enter(module, "Transfer", "4000");
        waitFor(() -> "4000,5000".equals(onEdt(() -> parties("4000"))), "5000 joined with 4000");
        // After the transfer, 1001 has left, and 5000 is joined with 4000.
        assertEquals("", parties("1001"));
    }
}

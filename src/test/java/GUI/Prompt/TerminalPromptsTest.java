/*
 * Tests the prompts reached from terminal SEP1000's menu, namely Send Data and the terminal event
 * filter, and the address event filter prompt built directly. Each test starts its own core.
 * clickTerminalMenuItem flips the tree, shows the terminal's menu from the lookup table, clicks an
 * item and returns the frame it opens. The results are checked through the terminal or address
 * objects and the texts listed in the event panel.
 */
package GUI.Prompt;

import static Support.TestSupport.button;
import static Support.TestSupport.find;
import static Support.TestSupport.onEdt;
import static Support.TestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Core.JTAPICore;

import GUI.PopUpMenu.YottaPopUpMenu;
import GUI.Tree.JTAPITreeLUT;

import Support.TestSupport;

import com.cisco.jtapi.extensions.CiscoAddrEvFilter;
import com.cisco.jtapi.extensions.CiscoAddress;
import com.cisco.jtapi.extensions.CiscoTermEvFilter;
import com.cisco.jtapi.extensions.CiscoTerminal;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.telephony.Call;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TerminalPromptsTest {
    private JTAPICore myCore;
    private CiscoTerminal myTerminal;

    @BeforeEach
    void start() throws Exception {
        myCore = TestSupport.startCore();
        myTerminal = (CiscoTerminal) myCore.myProvider.getTerminal("SEP1000");
    }

    @AfterEach
    void close() {
        TestSupport.closeWindows();
    }

    /** selects the terminal in the tree, clicks the item of its menu and waits for the prompt it opens */
    private JFrame clickTerminalMenuItem(String itemText, String promptTitle) {
        onEdt(() -> {
            // Flips the tree first, then selects the terminal node in it.
            myCore.flip();
            TestSupport.select(myCore.myPanel.myTree, myTerminal);
            // The menu comes from the lookup table and is shown by hand, without a mouse event.
            YottaPopUpMenu menu = new JTAPITreeLUT(myCore).getMenu(myTerminal);
            menu.show(myTerminal, myCore.myPanel.myTree, 0, 0);
            button(menu, itemText).doClick();
            menu.setVisible(false);
        });
        // The prompt may open after the click returns, so its title is polled for.
        waitFor(() -> onEdt(() -> TestSupport.frame(promptTitle)) != null, promptTitle);
        return onEdt(() -> TestSupport.frame(promptTitle));
    }

    /** the texts the main event panel lists */
    private String listed() {
        return onEdt(() -> {
            ListModel<?> model = find(myCore.myPanel.myEventPanel, JList.class).getModel();
            // Joins the list entries one per line, for the substring checks below.
            StringBuilder texts = new StringBuilder();
            for (int i = 0; i < model.getSize(); i++) {
                texts.append(model.getElementAt(i)).append('\n');
            }
            return texts.toString();
        });
    }

    /** types the data into the prompt, sends it and returns the answer shown */
    private static String send(JFrame prompt, String data) {
        return onEdt(() -> {
            // Fills the prompt's text field, clicks Send, and reads back the answer area.
            find(prompt, JTextField.class).setText(data);
            button(prompt, "Send").doClick();
            return find(prompt, JTextArea.class).getText();
        });
    }

    @Test
    void sendDataShowsTheTerminalsAnswerOrTheError() throws Exception {
        JFrame prompt = clickTerminalMenuItem("Send Data", "Send Data: SEP1000");
        String answer = send(prompt, "hello");
        // The prompt shows exactly what sendData returns for the same data.
        assertEquals(myTerminal.sendData("hello"), answer);

        // the CTI port is no phone and takes no data
        CiscoTerminal port = (CiscoTerminal) myCore.myProvider.getTerminal("CTIPort6000");
        // A prompt for the CTI port is built directly, and its answer text contains "Exception".
        JFrame portPrompt = onEdt(() -> new TerminalControlPrompt(myCore.myTerminalControlCenter, port));
        assertTrue(send(portPrompt, "data").contains("Exception"));
    }

    @Test
    void terminalEventFilterPromptAppliesItsCheckBoxesAndOnlyTheEventsLeftOnAreReported() throws Exception {
        JFrame prompt = clickTerminalMenuItem("Set Terminal Event Filter", "Event Filter");
        onEdt(() -> {
            // One click clears the alerting filter's check box; Ok applies the boxes and closes
            // the frame.
            button(prompt, "CiscoTermDeviceStateAlertingEvFilter").doClick();
            button(prompt, "Ok").doClick();
        });
        CiscoTermEvFilter filter = myTerminal.getFilter();
        assertFalse(filter.getCiscoTermDeviceStateAlertingEvFilter());
        assertTrue(filter.getCiscoTermDeviceStateIdleEvFilter() && filter.getCiscoTermDeviceStateActiveEvFilter()
                && filter.getCiscoTermDeviceStateHeldEvFilter());
        assertFalse(onEdt(() -> prompt.isDisplayable()));

        // SEP1000 rings, then answers: only its going active is reported
        onEdt(() -> myCore.handleAddObserver(myTerminal, myCore.stdTerminalOb));
        Call call = myCore.myProvider.createCall();
        call.connect(myCore.myProvider.getTerminal("SEP2000"), myCore.myProvider.getAddress("2000"), "1000");
        // Answers the terminal connection of the call's second connection, which the test takes to
        // be the one at 1000.
        call.getConnections()[1].getTerminalConnections()[0].answer();
        waitFor(() -> listed().contains("CiscoTermDeviceStateActiveEv"), "SEP1000 active");
        // Checked after the active event has been listed, so an alerting event would already have
        // appeared.
        assertFalse(listed().contains("CiscoTermDeviceStateAlertingEv"));
    }

    @Test
    void addressEventFilterPromptStillAppliesToTheAddress() throws Exception {
        CiscoAddress address = (CiscoAddress) myCore.myProvider.getAddress("1000");
        onEdt(() -> {
            // Built without the menu; unchecking out-of-service and clicking Ok leaves in-service
            // on.
            SetAddressEventFilterPrompt prompt = new SetAddressEventFilterPrompt(address);
            button(prompt, "CiscoAddrOutOfServiceEvFilter").doClick();
            button(prompt, "Ok").doClick();
        });
        CiscoAddrEvFilter filter = address.getFilter();
        assertFalse(filter.getCiscoAddrOutOfServiceEvFilter());
        assertTrue(filter.getCiscoAddrInServiceEvFilter());
    }
}

/*
 * Tests the route call back settings prompt two ways. With a started core, registering a route
 * call back on address 7000 opens the "Route Call Back Settings" frame, and routes typed into its
 * table decide where calls to 7000 go. Without a core, a callback whose setSelectRoute only
 * records its argument shows how Ok packs the table's columns.
 */
package GUI.Prompt;

import static Core.Observers.ObserversTest.children;
import static Core.Observers.ObserversTest.click;
import static Support.TestSupport.button;
import static Support.TestSupport.closeWindows;
import static Support.TestSupport.find;
import static Support.TestSupport.onEdt;
import static Support.TestSupport.startCore;
import static Support.TestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import Core.JTAPICore;
import Core.Observers.YottaRouteCallBack;

import Support.TestSupport;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.telephony.Call;
import javax.telephony.Provider;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class RouteCallBackPromptTest {
    @AfterEach
    void close() {
        closeWindows();
    }

    @Test
    void aRouteCallBackRoutesCallsToTheRoutesEnteredAndThenReconfigured() throws Exception {
        JTAPICore core = startCore();
        Provider provider = core.myProvider;
        // The route point must be registered before its address offers Register Route Call Back;
        // the two Flips show the terminals and then the addresses again.
        click(core, "Address(es)", "Flip");
        click(core, provider.getTerminal("RoutePoint7000"), "Register");
        click(core, "Terminal(s)", "Flip");
        click(core, provider.getAddress("7000"), "Register Route Call Back");
        JFrame prompt = showingPrompt();
        // The callback shown under address 7000 in the tree, whose menu reconfigures it later.
        YottaRouteCallBack callback = children(core, provider.getAddress("7000"), YottaRouteCallBack.class).get(0);

        // before any routes are kept a request is reported
        TestSupport.answerDialogs();
        onEdt(() -> button(prompt, "Cancel").doClick());
        callRoutePoint(provider, "1000");
        waitFor(() -> TestSupport.messages().contains("No routes have been selected for Route Call Back"), "the error");

        click(core, callback, "Reconfigure Call Back");
        // Reconfiguring shows the same frame again rather than a new one.
        assertSame(prompt, showingPrompt());
        onEdt(() -> {
            JTable table = find(prompt, JTable.class);
            table.setValueAt("2000", 0, 0);
            button(prompt, "Add Row").doClick();
            table.setValueAt("3000", 1, 0);
            button(prompt, "Ok").doClick();
        });
        Call first = callRoutePoint(provider, "1001");
        // With routes 2000 and 3000, the call from 1001 is routed to the first one.
        waitFor(() -> connectedTo(first, "2000"), "the call routed to the first route");

        // new routes, with a calling search space: the longer select form
        click(core, callback, "Reconfigure Call Back");
        assertSame(prompt, showingPrompt());
        onEdt(() -> {
            JTable table = find(prompt, JTable.class);
            table.setValueAt("4000", 0, 0);
            // Column 1 is given the calling search space; the rest of the row is left blank.
            table.setValueAt("CallingAddrSS", 0, 1);
            button(prompt, "Ok").doClick();
        });
        Call second = callRoutePoint(provider, "5000");
        waitFor(() -> connectedTo(second, "4000"), "the call routed to the new first route");
    }

    @Test
    void okPacksTheFilledColumnsAndTheComboColumnsKeepOneValueAcrossRows() {
        List<Object[]> packed = new Vector<>();
        // No core is needed, because setSelectRoute is replaced by one that records each packed
        // array.
        YottaRouteCallBack callback = new YottaRouteCallBack(null) {
            public void setSelectRoute(Object[] args) {
                packed.add(args);
            }
        };
        onEdt(() -> {
            RouteCallBackPrompt prompt = new RouteCallBackPrompt(callback);
            JTable table = find(prompt, JTable.class);
            table.setValueAt("2000", 0, 0);
            button(prompt, "Add Row").doClick();
            table.setValueAt("3000", 1, 0);
            // The first Ok, with only the route column filled, packs one array holding the two
            // routes.
            button(prompt, "Ok").doClick();
            // Column 1 is set on row 0 and column 7 on row 1. The second Ok packs each of these as
            // one int per route row, 1 for CallingAddrSS and 3 for Emergency, with null for the
            // columns left blank.
            table.setValueAt("CallingAddrSS", 0, 1);
            table.setValueAt("Emergency", 1, 7);
            button(prompt, "Ok").doClick();
            // the combo cells draw their own value, a blank cell none
            assertEquals("Emergency", ((JComboBox<?>) table.prepareRenderer(table.getCellRenderer(0, 7), 0, 7)).getSelectedItem());
            assertEquals(null, ((JComboBox<?>) table.prepareRenderer(table.getCellRenderer(0, 4), 0, 4)).getSelectedItem());
            prompt.dispose();
        });
        assertArrayEquals(new Object[] {new String[] {"2000", "3000"}}, packed.get(0));
        assertArrayEquals(new Object[] {new String[] {"2000", "3000"}, new int[] {1, 1}, null, null, null, null, null, new int[] {3, 3}}, packed.get(1));
    }

    private static JFrame showingPrompt() {
        // Waits for the frame by its title, then looks it up again to return it.
        waitFor(() -> TestSupport.frame("Route Call Back Settings") != null, "the route prompt");
        return TestSupport.frame("Route Call Back Settings");
    }

    private static Call callRoutePoint(Provider provider, String from) throws Exception {
        Call call = provider.createCall();
        // Only starts the call to 7000; callers wait for the routing themselves.
        call.connect(provider.getTerminal("SEP" + from), provider.getAddress(from), "7000");
        return call;
    }

    private static boolean connectedTo(Call call, String number) {
        // Counts any connection at the number, including disconnected ones.
        return call.getConnections() != null && Arrays.stream(call.getConnections())
            .anyMatch(connection -> connection.getAddress().getName().equals(number));
    }
}

/*
 * Checks how GuiInfoTree.retrieve_tree turns a get method's return value into the root of a tree.
 * An int is named by a constant found through the method name and the declaring class, with its
 * value in parentheses. An array becomes a node labelled with its element type and length, with
 * one child per element. Other values are kept as themselves, and null shows as "null".
 */
package GUI.GetView;

import static org.junit.jupiter.api.Assertions.assertEquals;

import GUI.IconManager;

import com.cisco.jtapi.extensions.CiscoAddress;
import com.cisco.jtapi.extensions.CiscoTerminal;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.telephony.Call;
import javax.telephony.callcontrol.CallControlConnection;

import org.junit.jupiter.api.Test;

class GuiInfoTreeTest {
    private final GuiInfoTree myInfoTree = new GuiInfoTree();

    private DefaultMutableTreeNode root(String methodName, Object value, Class declaringClass) {
        return (DefaultMutableTreeNode) myInfoTree.retrieve_tree(methodName, value, declaringClass, new IconManager()).getModel().getRoot();
    }

    private String text(String methodName, Object value, Class declaringClass) {
        return root(methodName, value, declaringClass).getUserObject().toString();
    }

    @Test
    void namesIntsByTheAccessorFirstThenByTheClass() {
        // 88 is named ESTABLISHED because the method and class point to the CallControlConnection
        // constants.
        assertEquals("ESTABLISHED (88)", text("getCallControlState", 88, CallControlConnection.class));
        assertEquals("DEVICESTATE_HELD (3)", text("getDeviceState", 3, CiscoTerminal.class));
        // 0 is also CiscoAddress OUT_OF_SERVICE: the accessor's own constant wins
        assertEquals("AUTOACCEPT_OFF (0)", text("getAutoAcceptStatus", 0, CiscoAddress.class));
        // Call has no state constant with the value 5, so the plain number is shown.
        assertEquals("5", text("getState", 5, Call.class));
    }

    @Test
    void showsArraysElementByElementAndOtherValuesAsThemselves() {
        // Each int element is named through the same method and class, so 32 becomes IDLE and 34
        // INVALID.
        DefaultMutableTreeNode states = root("getState", new int[] {32, 34}, Call.class);
        assertEquals("int[2]", states.getUserObject());
        assertEquals("IDLE (32)", ((DefaultMutableTreeNode) states.getChildAt(0)).getUserObject());
        assertEquals("INVALID (34)", ((DefaultMutableTreeNode) states.getChildAt(1)).getUserObject());
        Object element = new Object();
        DefaultMutableTreeNode objects = root("getCalls", new Object[] {element}, Call.class);
        assertEquals("Object[1]", objects.getUserObject());
        // An Object element is stored in its node as the object itself, not as its text.
        assertEquals(element, ((DefaultMutableTreeNode) objects.getChildAt(0)).getUserObject());
        assertEquals("null", text("getName", null, Call.class));
    }
}

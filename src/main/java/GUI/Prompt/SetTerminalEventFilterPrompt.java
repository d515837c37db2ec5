package GUI.Prompt;

import com.cisco.jtapi.extensions.CiscoTerminal;

import javax.swing.JFrame;

/** The terminal's event filter as check boxes. */
public class SetTerminalEventFilterPrompt extends JFrame {
    public SetTerminalEventFilterPrompt(CiscoTerminal terminal) {
    }
}

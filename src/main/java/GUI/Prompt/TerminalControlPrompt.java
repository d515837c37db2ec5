package GUI.Prompt;

import Core.TerminalControlCenter;

import com.cisco.jtapi.extensions.CiscoTerminal;

import javax.swing.JFrame;

/** "Send Data": sends text to a terminal through the terminal control centre and shows its answer. */
public class TerminalControlPrompt extends JFrame {
    public TerminalControlPrompt(TerminalControlCenter center, CiscoTerminal terminal) {
    }
}

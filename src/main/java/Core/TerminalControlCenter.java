package Core;

import com.cisco.jtapi.extensions.CiscoTerminal;

/** Sends data to terminals and hands back their answers. */
public class TerminalControlCenter {
    /** Sends the data to the terminal and returns the terminal's answer. */
    public String sendData(CiscoTerminal terminal, String data) throws Exception {
        return terminal.sendData(data);
    }
}

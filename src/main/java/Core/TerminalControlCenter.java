package Core;

import com.cisco.jtapi.extensions.CiscoTerminal;

/** Sends data to terminals and hands back their answers. */
public class TerminalControlCenter {
    public String sendData(CiscoTerminal terminal, String data) throws Exception {
        return null;
    }
}

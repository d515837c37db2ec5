// Stand-in for Cisco's JTAPI extension interface CiscoTerminalConnection, which no package registry serves: only the members this program calls.
package com.cisco.jtapi.extensions;

import javax.telephony.callcontrol.CallControlTerminalConnection;
import javax.telephony.media.MediaTerminalConnection;

public interface CiscoTerminalConnection extends CallControlTerminalConnection, MediaTerminalConnection {
}

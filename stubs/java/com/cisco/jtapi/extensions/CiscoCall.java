// Stand-in for Cisco's JTAPI extension interface CiscoCall, which no package registry serves: only the members this program calls.
package com.cisco.jtapi.extensions;

import javax.telephony.Address;
import javax.telephony.Connection;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidStateException;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.callcontrol.CallControlCall;

public interface CiscoCall extends CallControlCall {
    /**
     * Places this (idle) call from the monitoring terminal and address into the call of the
     * target terminal connection. monitorType 1 listens silently, 2 may also speak; toneDirection
     * says who hears a tone: 1 the local party, 2 the remote, 3 both, 0 none.
     */
    Connection startMonitor(Terminal monitorTerminal, Address monitorAddress,
        TerminalConnection monitorTarget, int monitorType, int toneDirection)
        throws InvalidStateException, InvalidArgumentException;
}

// Stand-in for Cisco's JTAPI extension interface CiscoConnection, which no package registry serves: only the members this program calls.
package com.cisco.jtapi.extensions;

import javax.telephony.InvalidPartyException;
import javax.telephony.InvalidStateException;
import javax.telephony.callcontrol.CallControlConnection;

public interface CiscoConnection extends CallControlConnection {
    /** parks the far party of this connection and returns the park number it waits on */
    String park() throws InvalidStateException;
    /** redirects; mode 1 drops the connection when the redirect fails, 2 leaves it as it was */
    void redirect(String destinationAddress, int mode) throws InvalidStateException, InvalidPartyException;
}

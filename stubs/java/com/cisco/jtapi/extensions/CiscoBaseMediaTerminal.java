// Stand-in for Cisco's JTAPI extension interface CiscoBaseMediaTerminal, which no package registry serves: only the members this program calls.
package com.cisco.jtapi.extensions;

import javax.telephony.InvalidStateException;

/** a terminal whose media an application handles: it is out of service until registered */
public interface CiscoBaseMediaTerminal extends CiscoTerminal {
    void register(CiscoMediaCapability[] capabilities) throws InvalidStateException;
}

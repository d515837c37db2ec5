// Stand-in for Cisco's JTAPI extension interface CiscoAddress, which no package registry serves: only the members this program calls.
package com.cisco.jtapi.extensions;

import javax.telephony.InvalidArgumentException;
import javax.telephony.Terminal;
import javax.telephony.callcontrol.CallControlAddress;

public interface CiscoAddress extends CallControlAddress {
    int IN_SERVICE = 1;
    int OUT_OF_SERVICE = 0;
    int AUTOACCEPT_OFF = 0;
    int AUTOACCEPT_ON = 1;

    int getState();
    /** with auto accept on, calls offered to this address on that terminal are accepted at once */
    void setAutoAcceptStatus(int autoAcceptStatus, Terminal terminal) throws InvalidArgumentException;
    int getAutoAcceptStatus(Terminal terminal) throws InvalidArgumentException;
    CiscoAddrEvFilter getFilter();
    void setFilter(CiscoAddrEvFilter filter);
}

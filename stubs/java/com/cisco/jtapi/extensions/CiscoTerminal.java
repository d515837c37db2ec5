// Stand-in for Cisco's JTAPI extension interface CiscoTerminal, which no package registry serves: only the members this program calls.
package com.cisco.jtapi.extensions;

import javax.telephony.Address;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidStateException;
import javax.telephony.callcontrol.CallControlTerminal;

public interface CiscoTerminal extends CallControlTerminal {
    int IN_SERVICE = 1;
    int OUT_OF_SERVICE = 0;

    int getState();
    /** 0 idle, 1 active, 2 alerting, 3 held */
    int getDeviceState();
    /** takes the call parked on parkDN to the given address of this terminal */
    void unPark(Address address, String parkDN) throws InvalidStateException, InvalidArgumentException;
    /** sends data to the device and returns its answer */
    String sendData(String data) throws InvalidStateException;
    CiscoTermEvFilter getFilter();
    void setFilter(CiscoTermEvFilter filter);
}

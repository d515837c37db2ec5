// Stand-in for Cisco's JTAPI extension interface CiscoTermDeviceStateIdleEv, which no package registry serves: only the members this program calls.
package com.cisco.jtapi.extensions;

public interface CiscoTermDeviceStateIdleEv extends javax.telephony.events.TermEv {
    int ID = 1005;
}

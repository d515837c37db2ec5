// Stand-in for Cisco's JTAPI extension interface CiscoTermDeviceStateActiveEv, which no package registry serves: only the members this program calls.
package com.cisco.jtapi.extensions;

public interface CiscoTermDeviceStateActiveEv extends javax.telephony.events.TermEv {
    int ID = 1006;
}

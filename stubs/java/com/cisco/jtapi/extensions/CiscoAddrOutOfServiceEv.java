// Stand-in for Cisco's JTAPI extension interface CiscoAddrOutOfServiceEv, which no package registry serves: only the members this program calls.
package com.cisco.jtapi.extensions;

public interface CiscoAddrOutOfServiceEv extends javax.telephony.events.AddrEv {
    int ID = 1002;
}

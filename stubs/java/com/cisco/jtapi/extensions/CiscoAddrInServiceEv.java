// Stand-in for Cisco's JTAPI extension interface CiscoAddrInServiceEv, which no package registry serves: only the members this program calls.
package com.cisco.jtapi.extensions;

public interface CiscoAddrInServiceEv extends javax.telephony.events.AddrEv {
    int ID = 1001;
}

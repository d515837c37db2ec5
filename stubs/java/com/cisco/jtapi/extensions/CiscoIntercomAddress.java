// Stand-in for Cisco's JTAPI extension interface CiscoIntercomAddress, which no package registry serves: only the members this program calls.
package com.cisco.jtapi.extensions;

public interface CiscoIntercomAddress {
}

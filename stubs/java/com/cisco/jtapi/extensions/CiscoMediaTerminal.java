// Stand-in for Cisco's JTAPI extension interface CiscoMediaTerminal, which no package registry serves: only the members this program calls.
package com.cisco.jtapi.extensions;

public interface CiscoMediaTerminal extends CiscoBaseMediaTerminal {
}

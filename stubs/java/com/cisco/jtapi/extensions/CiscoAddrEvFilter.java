// Stand-in for Cisco's JTAPI extension class CiscoAddrEvFilter, which no package registry serves: only the members this program calls.
package com.cisco.jtapi.extensions;

/** which address events the address reports: a kind switched off is not sent to its observers; every kind starts on */
public class CiscoAddrEvFilter {
    private boolean myCiscoAddrInServiceEvFilter = true;
    private boolean myCiscoAddrOutOfServiceEvFilter = true;

    public boolean getCiscoAddrInServiceEvFilter() {
        return myCiscoAddrInServiceEvFilter;
    }

    public void setCiscoAddrInServiceEvFilter(boolean enabled) {
        myCiscoAddrInServiceEvFilter = enabled;
    }

    public boolean getCiscoAddrOutOfServiceEvFilter() {
        return myCiscoAddrOutOfServiceEvFilter;
    }

    public void setCiscoAddrOutOfServiceEvFilter(boolean enabled) {
        myCiscoAddrOutOfServiceEvFilter = enabled;
    }
}

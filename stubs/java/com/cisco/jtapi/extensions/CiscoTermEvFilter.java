// Stand-in for Cisco's JTAPI extension class CiscoTermEvFilter, which no package registry serves: only the members this program calls.
package com.cisco.jtapi.extensions;

/** which terminal events the terminal reports: a kind switched off is not sent to its observers; every kind starts on */
public class CiscoTermEvFilter {
    private boolean myCiscoTermDeviceStateIdleEvFilter = true;
    private boolean myCiscoTermDeviceStateActiveEvFilter = true;
    private boolean myCiscoTermDeviceStateAlertingEvFilter = true;
    private boolean myCiscoTermDeviceStateHeldEvFilter = true;

    public boolean getCiscoTermDeviceStateIdleEvFilter() {
        return myCiscoTermDeviceStateIdleEvFilter;
    }

    public void setCiscoTermDeviceStateIdleEvFilter(boolean enabled) {
        myCiscoTermDeviceStateIdleEvFilter = enabled;
    }

    public boolean getCiscoTermDeviceStateActiveEvFilter() {
        return myCiscoTermDeviceStateActiveEvFilter;
    }

    public void setCiscoTermDeviceStateActiveEvFilter(boolean enabled) {
        myCiscoTermDeviceStateActiveEvFilter = enabled;
    }

    public boolean getCiscoTermDeviceStateAlertingEvFilter() {
        return myCiscoTermDeviceStateAlertingEvFilter;
    }

    public void setCiscoTermDeviceStateAlertingEvFilter(boolean enabled) {
        myCiscoTermDeviceStateAlertingEvFilter = enabled;
    }

    public boolean getCiscoTermDeviceStateHeldEvFilter() {
        return myCiscoTermDeviceStateHeldEvFilter;
    }

    public void setCiscoTermDeviceStateHeldEvFilter(boolean enabled) {
        myCiscoTermDeviceStateHeldEvFilter = enabled;
    }
}

// Stand-in for the JTAPI interface AddressObserver, which no package registry serves: only the members this program calls.
package javax.telephony;

import javax.telephony.events.AddrEv;

public interface AddressObserver {
    void addressChangedEvent(AddrEv[] eventList);
}

// Stand-in for the JTAPI interface ProviderObserver, which no package registry serves: only the members this program calls.
package javax.telephony;

import javax.telephony.events.ProvEv;

public interface ProviderObserver {
    void providerChangedEvent(ProvEv[] eventList);
}

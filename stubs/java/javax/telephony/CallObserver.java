// Stand-in for the JTAPI interface CallObserver, which no package registry serves: only the members this program calls.
package javax.telephony;

import javax.telephony.events.CallEv;

public interface CallObserver {
    void callChangedEvent(CallEv[] eventList);
}

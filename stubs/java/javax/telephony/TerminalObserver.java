// Stand-in for the JTAPI interface TerminalObserver, which no package registry serves: only the members this program calls.
package javax.telephony;

import javax.telephony.events.TermEv;

public interface TerminalObserver {
    void terminalChangedEvent(TermEv[] eventList);
}

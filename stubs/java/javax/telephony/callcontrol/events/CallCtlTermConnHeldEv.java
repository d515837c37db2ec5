// Stand-in for the JTAPI interface CallCtlTermConnHeldEv, which no package registry serves: only the members this program calls.
package javax.telephony.callcontrol.events;

import javax.telephony.events.TermConnEv;

public interface CallCtlTermConnHeldEv extends TermConnEv {
    int ID = 215;
}

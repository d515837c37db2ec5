// Stand-in for the JTAPI interface CallCtlTermConnTalkingEv, which no package registry serves: only the members this program calls.
package javax.telephony.callcontrol.events;

import javax.telephony.events.TermConnEv;

public interface CallCtlTermConnTalkingEv extends TermConnEv {
    int ID = 218;
}

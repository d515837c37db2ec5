package GUI.Kwik.Observers;

import Core.JTAPICore;
import Core.Observers.YottaCallObserver;

import com.cisco.cti.util.Condition;

import java.util.HashSet;

import javax.telephony.Call;
import javax.telephony.TerminalConnection;
import javax.telephony.events.CallEv;
import javax.telephony.events.CallInvalidEv;
import javax.telephony.events.TermConnActiveEv;
import javax.telephony.events.TermConnDroppedEv;
import javax.telephony.events.TermConnEv;
import javax.telephony.events.TermConnRingingEv;

/** The Kwik Conference's call observer: tells when a party answers and when a merged call has ended. */
public class KwikConferenceObserver extends YottaCallObserver {
    private Condition myTermConnAnswered;
    private Condition myConferenceEnded;
    // Terminal connections seen ringing: only these count as answered when they become active,
    // so the consulting party's own terminal connection does not.
    private HashSet<TerminalConnection> myRingingTermConns = new HashSet<TerminalConnection>();
    // Calls that have dropped a terminal connection: only these count as ended when invalid.
    private HashSet<Call> myDroppingCalls = new HashSet<Call>();

    public KwikConferenceObserver(JTAPICore core, Condition termConnAnswered, Condition conferenceEnded) {
        super(core);
        changeName("Kwik Conference Observer");
        myTermConnAnswered = termConnAnswered;
        myConferenceEnded = conferenceEnded;
    }

    /** Sets the conditions the next events signal. */
    public synchronized void resetConditions(Condition termConnAnswered, Condition conferenceEnded) {
        myTermConnAnswered = termConnAnswered;
        myConferenceEnded = conferenceEnded;
    }

    /** Shows the events as every observer does, then signals answered and ended steps. */
    public void callChangedEvent(CallEv[] eventList) {
        super.callChangedEvent(eventList);
        for (int i = 0; i < eventList.length; i++) {
            handleConferenceEvent(eventList[i]);
        }
    }

    private synchronized void handleConferenceEvent(CallEv event) {
        if (event instanceof TermConnRingingEv) {
            myRingingTermConns.add(((TermConnEv) event).getTerminalConnection());
        } else if (event instanceof TermConnActiveEv) {
            // A ringing terminal connection that becomes active has been answered.
            if (myRingingTermConns.remove(((TermConnEv) event).getTerminalConnection())) {
                myTermConnAnswered.set();
            }
        } else if (event instanceof TermConnDroppedEv) {
            myDroppingCalls.add(event.getCall());
        } else if (event instanceof CallInvalidEv) {
            // The call has dropped its terminal connections and become invalid.
            if (myDroppingCalls.remove(event.getCall())) {
                myConferenceEnded.set();
            }
        }
    }
}

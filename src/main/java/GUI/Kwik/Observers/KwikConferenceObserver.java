package GUI.Kwik.Observers;

import Core.JTAPICore;
import Core.Observers.YottaCallObserver;

import com.cisco.cti.util.Condition;

import javax.telephony.events.CallEv;

/** The Kwik Conference's call observer: tells when a party answers and when a merged call has ended. */
public class KwikConferenceObserver extends YottaCallObserver {
    public KwikConferenceObserver(JTAPICore core, Condition termConnAnswered, Condition conferenceEnded) {
        super(core);
    }

    public void resetConditions(Condition termConnAnswered, Condition conferenceEnded) {
    }
}

package Core.Observers;

import Core.JTAPICore;

import javax.telephony.CallObserver;
import javax.telephony.events.CallEv;

public class YottaCallObserver extends YottaObserver implements CallObserver {
    public YottaCallObserver(JTAPICore core) {
        super(core, "Call Observer");
    }

    public void callChangedEvent(CallEv[] eventList) {
        handleEvents(eventList);
    }

    public void addTo(Object target) throws Exception {
    }

    public void removeFrom(Object target) throws Exception {
    }
}

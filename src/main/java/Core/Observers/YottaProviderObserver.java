package Core.Observers;

import Core.JTAPICore;

import javax.telephony.ProviderObserver;
import javax.telephony.events.ProvEv;

public class YottaProviderObserver extends YottaObserver implements ProviderObserver {
    public YottaProviderObserver(JTAPICore core) {
        super(core, "Provider Observer");
    }

    public void providerChangedEvent(ProvEv[] eventList) {
        handleEvents(eventList);
    }

    public void addTo(Object target) throws Exception {
    }

    public void removeFrom(Object target) throws Exception {
    }
}

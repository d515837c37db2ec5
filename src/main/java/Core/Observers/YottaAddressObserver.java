package Core.Observers;

import Core.JTAPICore;

import javax.telephony.AddressObserver;
import javax.telephony.events.AddrEv;

public class YottaAddressObserver extends YottaObserver implements AddressObserver {
    public YottaAddressObserver(JTAPICore core) {
        super(core, "Address Observer");
    }

    public void addressChangedEvent(AddrEv[] eventList) {
        handleEvents(eventList);
    }

    public void addTo(Object target) throws Exception {
    }

    public void removeFrom(Object target) throws Exception {
    }
}

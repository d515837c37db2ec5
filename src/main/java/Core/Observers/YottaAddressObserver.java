/*
 * Receives address events and passes each batch to the base class, which lists them and refreshes
 * the tree; the core adds and removes it through addTo and removeFrom.
 */
package Core.Observers;

import Core.JTAPICore;

import javax.telephony.Address;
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
        if (!(target instanceof Address)) {
            // A wrong target throws before registering, so JTAPICore.handleAddObserver reports it
            // and never records the observer under that object.
            throw new Exception("An address observer can only be added to an address");
        }
        ((Address) target).addObserver(this);
    }

    public void removeFrom(Object target) throws Exception {
        if (!(target instanceof Address)) {
            throw new Exception("An address observer can only be removed from an address");
        }
        ((Address) target).removeObserver(this);
    }
}

/*
 * Reports call events to the base class's handleEvents. Added to a call, it observes that call
 * itself; added to an address or terminal, it is registered there as a call observer and so hears
 * the calls at that object.
 */
package Core.Observers;

import Core.JTAPICore;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.CallObserver;
import javax.telephony.Terminal;
import javax.telephony.events.CallEv;

public class YottaCallObserver extends YottaObserver implements CallObserver {
    public YottaCallObserver(JTAPICore core) {
        super(core, "Call Observer");
    }

    public void callChangedEvent(CallEv[] eventList) {
        handleEvents(eventList);
    }

    /** observes the call, or every call that touches the address or terminal */
    public void addTo(Object target) throws Exception {
        if (target instanceof Call) {
            ((Call) target).addObserver(this);
        } else if (target instanceof Address) {
            ((Address) target).addCallObserver(this);
        } else if (target instanceof Terminal) {
            ((Terminal) target).addCallObserver(this);
        } else {
            // Any other target, such as a provider, throws; the core catches it and records
            // nothing.
            throw new Exception("A call observer can only be added to a call, an address or a terminal");
        }
    }

    public void removeFrom(Object target) throws Exception {
        // Mirrors addTo branch for branch, so the observer is taken off the same kind of object it
        // was added to, which the core finds as the tree parent of the selected observer.
        if (target instanceof Call) {
            ((Call) target).removeObserver(this);
        } else if (target instanceof Address) {
            ((Address) target).removeCallObserver(this);
        } else if (target instanceof Terminal) {
            ((Terminal) target).removeCallObserver(this);
        } else {
            throw new Exception("A call observer can only be removed from a call, an address or a terminal");
        }
    }
}

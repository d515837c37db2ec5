/*
 * Receives provider events and hands each batch to the base class, which lists them and refreshes
 * the tree; the core adds and removes it through addTo and removeFrom.
 */
package Core.Observers;

import Core.JTAPICore;

import javax.telephony.Provider;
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
        if (!(target instanceof Provider)) {
            // A wrong target throws before registering, so the core reports the error and records
            // nothing for that object.
            throw new Exception("A provider observer can only be added to a provider");
        }
        ((Provider) target).addObserver(this);
    }

    public void removeFrom(Object target) throws Exception {
        if (!(target instanceof Provider)) {
            throw new Exception("A provider observer can only be removed from a provider");
        }
        ((Provider) target).removeObserver(this);
    }
}

/*
 * Receives terminal events and hands each batch to the base class, which lists them and refreshes
 * the tree; the core adds and removes it through addTo and removeFrom.
 */
package Core.Observers;

import Core.JTAPICore;

import javax.telephony.Terminal;
import javax.telephony.TerminalObserver;
import javax.telephony.events.TermEv;

public class YottaTerminalObserver extends YottaObserver implements TerminalObserver {
    public YottaTerminalObserver(JTAPICore core) {
        super(core, "Terminal Observer");
    }

    public void terminalChangedEvent(TermEv[] eventList) {
        handleEvents(eventList);
    }

    public void addTo(Object target) throws Exception {
        // The media terminal observer inherits this check, so it too can be added only to a
        // Terminal.
        if (!(target instanceof Terminal)) {
            throw new Exception("A terminal observer can only be added to a terminal");
        }
        ((Terminal) target).addObserver(this);
    }

    public void removeFrom(Object target) throws Exception {
        if (!(target instanceof Terminal)) {
            throw new Exception("A terminal observer can only be removed from a terminal");
        }
        ((Terminal) target).removeObserver(this);
    }
}

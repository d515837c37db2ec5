package Core.Observers;

import Core.JTAPICore;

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
    }

    public void removeFrom(Object target) throws Exception {
    }
}

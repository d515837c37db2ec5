package Core.Observers;

import Core.JTAPICore;

/** A terminal observer on a media or route terminal: its registration and media events. */
public class YottaMediaTerminalObserver extends YottaTerminalObserver {
    public YottaMediaTerminalObserver(JTAPICore core) {
        super(core);
        myName = "Media Terminal Observer";
    }
}

// Stand-in for the JTAPI interface CallControlTerminalConnection, which no package registry serves: only the members this program calls.
package javax.telephony.callcontrol;

import javax.telephony.InvalidStateException;
import javax.telephony.TerminalConnection;

public interface CallControlTerminalConnection extends TerminalConnection {
    int IDLE = 96;
    int RINGING = 97;
    int TALKING = 98;
    int HELD = 99;
    int BRIDGED = 100;
    int INUSE = 101;
    int DROPPED = 102;
    int UNKNOWN = 103;

    int getCallControlState();
    void hold() throws InvalidStateException;
    void unhold() throws InvalidStateException;
}

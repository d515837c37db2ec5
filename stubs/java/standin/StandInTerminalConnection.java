// Stand-in for the call manager's terminal connections (the program's host): a connection's
// presence on a terminal, with answer, hold and unhold.
package standin;

import com.cisco.jtapi.extensions.CiscoTerminalConnection;

import javax.telephony.Call;
import javax.telephony.Connection;
import javax.telephony.InvalidStateException;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.callcontrol.CallControlConnection;
import javax.telephony.callcontrol.CallControlTerminalConnection;

/**
 * Each state change checks the current state under the provider's lock and hands the new state to
 * the provider, which commits it before the call returns.
 */
class StandInTerminalConnection implements CiscoTerminalConnection {
    final StandInConnection myConnection;
    final StandInTerminal myTerminal;
    int myCallControlState = CallControlTerminalConnection.IDLE;

    StandInTerminalConnection(StandInConnection connection, StandInTerminal terminal) {
        myConnection = connection;
        myTerminal = terminal;
    }

    /** the core state of the call control state */
    public int getState() {
        return switch (getCallControlState()) {
            case CallControlTerminalConnection.IDLE -> TerminalConnection.IDLE;
            case CallControlTerminalConnection.RINGING -> TerminalConnection.RINGING;
            case TALKING, HELD -> ACTIVE;
            case BRIDGED, INUSE -> PASSIVE;
            case CallControlTerminalConnection.DROPPED -> TerminalConnection.DROPPED;
            default -> TerminalConnection.UNKNOWN;
        };
    }

    public int getCallControlState() {
        synchronized (myTerminal.myProvider) {
            return myCallControlState;
        }
    }

    public Terminal getTerminal() {
        return myTerminal;
    }

    public Connection getConnection() {
        return myConnection;
    }

    /** the ringing terminal talks and its connection is established */
    public void answer() throws InvalidStateException {
        StandInProvider provider = myTerminal.myProvider;
        synchronized (provider) {
            checkState(CallControlTerminalConnection.RINGING, "ringing");
            provider.setConnectionState(myConnection, CallControlConnection.ESTABLISHED);
            provider.setTerminalConnectionState(this, TALKING);
            provider.commit();
        }
    }

    public void hold() throws InvalidStateException {
        changeState(TALKING, "talking", HELD);
    }

    public void unhold() throws InvalidStateException {
        changeState(HELD, "held", TALKING);
    }

    private void changeState(int from, String fromName, int to) throws InvalidStateException {
        StandInProvider provider = myTerminal.myProvider;
        synchronized (provider) {
            checkState(from, fromName);
            provider.setTerminalConnectionState(this, to);
            provider.commit();
        }
    }

    private void checkState(int state, String stateName) throws InvalidStateException {
        myTerminal.myProvider.checkInService();
        if (myCallControlState != state || myConnection.myCall.myState != Call.ACTIVE) {
            throw new InvalidStateException(this + " is not " + stateName);
        }
    }

    public String toString() {
        return "TerminalConnection " + myTerminal + " " + myConnection.myAddress + " " + myConnection.myCall;
    }
}

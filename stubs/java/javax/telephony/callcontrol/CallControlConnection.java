// Stand-in for the JTAPI interface CallControlConnection, which no package registry serves: only the members this program calls.
package javax.telephony.callcontrol;

import javax.telephony.Connection;
import javax.telephony.InvalidPartyException;
import javax.telephony.InvalidStateException;

public interface CallControlConnection extends Connection {
    int IDLE = 80;
    int OFFERED = 81;
    int QUEUED = 82;
    int ALERTING = 83;
    int INITIATED = 84;
    int DIALING = 85;
    int NETWORK_REACHED = 86;
    int NETWORK_ALERTING = 87;
    int ESTABLISHED = 88;
    int DISCONNECTED = 89;
    int FAILED = 90;
    int UNKNOWN = 91;

    int getCallControlState();
    void accept() throws InvalidStateException;
    void reject() throws InvalidStateException;
    Connection redirect(String destinationAddress) throws InvalidStateException, InvalidPartyException;
}

// Stand-in for the JTAPI interface CallControlCall, which no package registry serves: only the members this program calls.
package javax.telephony.callcontrol;

import javax.telephony.Call;
import javax.telephony.Connection;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidPartyException;
import javax.telephony.InvalidStateException;
import javax.telephony.TerminalConnection;

public interface CallControlCall extends Call {
    void drop() throws InvalidStateException;
    Connection transfer(String address) throws InvalidStateException, InvalidPartyException;
    void transfer(Call otherCall) throws InvalidStateException, InvalidArgumentException;
    Connection[] consult(TerminalConnection termconn, String address)
        throws InvalidStateException, InvalidArgumentException, InvalidPartyException;
    void conference(Call otherCall) throws InvalidStateException, InvalidArgumentException;
    void setConferenceController(TerminalConnection termconn) throws InvalidStateException, InvalidArgumentException;
}

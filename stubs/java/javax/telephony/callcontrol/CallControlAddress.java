// Stand-in for the JTAPI interface CallControlAddress, which no package registry serves: only the members this program calls.
package javax.telephony.callcontrol;

import javax.telephony.Address;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidStateException;

public interface CallControlAddress extends Address {
    void setForwarding(CallControlForwarding[] instructions) throws InvalidArgumentException;
    CallControlForwarding[] getForwarding();
    void cancelForwarding();
    void setDoNotDisturb(boolean enable) throws InvalidStateException;
    boolean getDoNotDisturb();
}

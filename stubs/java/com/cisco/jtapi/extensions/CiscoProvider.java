// Stand-in for Cisco's JTAPI extension interface CiscoProvider, which no package registry serves: only the members this program calls.
package com.cisco.jtapi.extensions;

import javax.telephony.Call;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidStateException;
import javax.telephony.Provider;

public interface CiscoProvider extends Provider {
    /** makes the directory number the park monitor: calls parked on it can be seen and unparked */
    void registerFeature(int featureDN) throws InvalidArgumentException;
    void deleteCall(Call call) throws InvalidStateException;
}

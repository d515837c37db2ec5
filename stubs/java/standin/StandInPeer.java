// Stand-in for the call manager's JTAPI peer (the program's host): hands out a new stand-in
// provider with the devices of /standin/devices.txt.
package standin;

import javax.telephony.JtapiPeer;
import javax.telephony.Provider;
import javax.telephony.ProviderUnavailableException;

public class StandInPeer implements JtapiPeer {
    public String getName() {
        return getClass().getName();
    }

    /** a new provider named by the provider string up to its first ';' */
    public Provider getProvider(String providerString) throws ProviderUnavailableException {
        if (providerString == null) {
            throw new ProviderUnavailableException("No provider string given");
        }
        int end = providerString.indexOf(';');
        return new StandInProvider(end < 0 ? providerString : providerString.substring(0, end));
    }
}

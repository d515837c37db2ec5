// Stand-in for the call manager's JTAPI peer (the program's host): TODO.
package standin;

import javax.telephony.JtapiPeer;
import javax.telephony.Provider;
import javax.telephony.ProviderUnavailableException;

public class StandInPeer implements JtapiPeer {
    public String getName() {
        return getClass().getName();
    }

    public Provider getProvider(String providerString) throws ProviderUnavailableException {
        throw new ProviderUnavailableException("TODO");
    }
}

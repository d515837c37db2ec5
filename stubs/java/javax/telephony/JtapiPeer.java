// Stand-in for the JTAPI interface JtapiPeer, which no package registry serves: only the members this program calls.
package javax.telephony;

public interface JtapiPeer {
    String getName();
    Provider getProvider(String providerString) throws ProviderUnavailableException;
}

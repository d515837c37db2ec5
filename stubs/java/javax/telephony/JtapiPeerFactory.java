// Stand-in for the JTAPI class JtapiPeerFactory, which no package registry serves: only the members this program calls.
package javax.telephony;

/** Hands out the peer of the stand-in call manager (stubs/java/standin). */
public class JtapiPeerFactory {
    public static JtapiPeer getJtapiPeer(String peerName) throws JtapiPeerUnavailableException {
        // The default peer (a null name) is the only one there is.
        if (peerName != null && !peerName.equals(standin.StandInPeer.class.getName())) {
            throw new JtapiPeerUnavailableException("No peer named " + peerName);
        }
        return new standin.StandInPeer();
    }
}

// Stand-in for the JTAPI exception JtapiPeerUnavailableException, which no package registry serves: only the members this program calls.
package javax.telephony;

public class JtapiPeerUnavailableException extends RuntimeException {
    public JtapiPeerUnavailableException(String message) {
        super(message);
    }
}

// Stand-in for the JTAPI exception ProviderUnavailableException, which no package registry serves: only the members this program calls.
package javax.telephony;

public class ProviderUnavailableException extends RuntimeException {
    public ProviderUnavailableException(String message) {
        super(message);
    }
}

// Stand-in for the JTAPI exception ResourceUnavailableException, which no package registry serves: only the members this program calls.
package javax.telephony;

public class ResourceUnavailableException extends Exception {
    public ResourceUnavailableException(String message) {
        super(message);
    }
}

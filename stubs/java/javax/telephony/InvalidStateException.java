// Stand-in for the JTAPI exception InvalidStateException, which no package registry serves: only the members this program calls.
package javax.telephony;

public class InvalidStateException extends Exception {
    public InvalidStateException(String message) {
        super(message);
    }
}

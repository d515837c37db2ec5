// Stand-in for the JTAPI exception InvalidArgumentException, which no package registry serves: only the members this program calls.
package javax.telephony;

public class InvalidArgumentException extends Exception {
    public InvalidArgumentException(String message) {
        super(message);
    }
}

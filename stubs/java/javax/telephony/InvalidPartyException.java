// Stand-in for the JTAPI exception InvalidPartyException, which no package registry serves: only the members this program calls.
package javax.telephony;

public class InvalidPartyException extends Exception {
    public InvalidPartyException(String message) {
        super(message);
    }
}

// Stand-in for the JTAPI interface TermEv, which no package registry serves: only the members this program calls.
package javax.telephony.events;

public interface TermEv extends Ev {
    javax.telephony.Terminal getTerminal();
}

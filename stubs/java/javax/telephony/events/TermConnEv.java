// Stand-in for the JTAPI interface TermConnEv, which no package registry serves: only the members this program calls.
package javax.telephony.events;

public interface TermConnEv extends CallEv {
    javax.telephony.TerminalConnection getTerminalConnection();
}

// Stand-in for the JTAPI interface TermConnCreatedEv, which no package registry serves: only the members this program calls.
package javax.telephony.events;

public interface TermConnCreatedEv extends TermConnEv {
    int ID = 116;
}

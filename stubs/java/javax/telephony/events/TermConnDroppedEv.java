// Stand-in for the JTAPI interface TermConnDroppedEv, which no package registry serves: only the members this program calls.
package javax.telephony.events;

public interface TermConnDroppedEv extends TermConnEv {
    int ID = 117;
}

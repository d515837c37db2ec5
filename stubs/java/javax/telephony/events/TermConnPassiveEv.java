// Stand-in for the JTAPI interface TermConnPassiveEv, which no package registry serves: only the members this program calls.
package javax.telephony.events;

public interface TermConnPassiveEv extends TermConnEv {
    int ID = 118;
}

// Stand-in for the JTAPI interface TermConnRingingEv, which no package registry serves: only the members this program calls.
package javax.telephony.events;

public interface TermConnRingingEv extends TermConnEv {
    int ID = 119;
}

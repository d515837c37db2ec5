// Stand-in for the JTAPI interface TermConnActiveEv, which no package registry serves: only the members this program calls.
package javax.telephony.events;

public interface TermConnActiveEv extends TermConnEv {
    int ID = 115;
}

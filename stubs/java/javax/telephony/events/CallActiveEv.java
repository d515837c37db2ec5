// Stand-in for the JTAPI interface CallActiveEv, which no package registry serves: only the members this program calls.
package javax.telephony.events;

public interface CallActiveEv extends CallEv {
    int ID = 101;
}

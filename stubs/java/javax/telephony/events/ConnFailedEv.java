// Stand-in for the JTAPI interface ConnFailedEv, which no package registry serves: only the members this program calls.
package javax.telephony.events;

public interface ConnFailedEv extends ConnEv {
    int ID = 108;
}

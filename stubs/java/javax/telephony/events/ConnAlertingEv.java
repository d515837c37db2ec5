// Stand-in for the JTAPI interface ConnAlertingEv, which no package registry serves: only the members this program calls.
package javax.telephony.events;

public interface ConnAlertingEv extends ConnEv {
    int ID = 104;
}

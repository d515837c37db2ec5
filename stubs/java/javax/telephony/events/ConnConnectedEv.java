// Stand-in for the JTAPI interface ConnConnectedEv, which no package registry serves: only the members this program calls.
package javax.telephony.events;

public interface ConnConnectedEv extends ConnEv {
    int ID = 105;
}

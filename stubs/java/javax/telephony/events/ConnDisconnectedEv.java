// Stand-in for the JTAPI interface ConnDisconnectedEv, which no package registry serves: only the members this program calls.
package javax.telephony.events;

public interface ConnDisconnectedEv extends ConnEv {
    int ID = 107;
}

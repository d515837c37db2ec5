// Stand-in for the JTAPI interface ConnCreatedEv, which no package registry serves: only the members this program calls.
package javax.telephony.events;

public interface ConnCreatedEv extends ConnEv {
    int ID = 106;
}

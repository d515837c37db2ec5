// Stand-in for the JTAPI interface ConnInProgressEv, which no package registry serves: only the members this program calls.
package javax.telephony.events;

public interface ConnInProgressEv extends ConnEv {
    int ID = 109;
}

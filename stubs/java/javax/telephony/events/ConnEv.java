// Stand-in for the JTAPI interface ConnEv, which no package registry serves: only the members this program calls.
package javax.telephony.events;

public interface ConnEv extends CallEv {
    javax.telephony.Connection getConnection();
}

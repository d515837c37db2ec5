// Stand-in for the JTAPI interface AddrEv, which no package registry serves: only the members this program calls.
package javax.telephony.events;

public interface AddrEv extends Ev {
    javax.telephony.Address getAddress();
}

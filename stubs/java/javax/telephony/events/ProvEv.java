// Stand-in for the JTAPI interface ProvEv, which no package registry serves: only the members this program calls.
package javax.telephony.events;

public interface ProvEv extends Ev {
    javax.telephony.Provider getProvider();
}

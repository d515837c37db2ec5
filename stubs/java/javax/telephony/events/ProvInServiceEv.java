// Stand-in for the JTAPI interface ProvInServiceEv, which no package registry serves: only the members this program calls.
package javax.telephony.events;

public interface ProvInServiceEv extends ProvEv {
    int ID = 111;
}

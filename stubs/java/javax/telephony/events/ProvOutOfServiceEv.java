// Stand-in for the JTAPI interface ProvOutOfServiceEv, which no package registry serves: only the members this program calls.
package javax.telephony.events;

public interface ProvOutOfServiceEv extends ProvEv {
    int ID = 113;
}

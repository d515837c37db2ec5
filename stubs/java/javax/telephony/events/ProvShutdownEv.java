// Stand-in for the JTAPI interface ProvShutdownEv, which no package registry serves: only the members this program calls.
package javax.telephony.events;

public interface ProvShutdownEv extends ProvEv {
    int ID = 114;
}

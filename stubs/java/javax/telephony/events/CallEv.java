// Stand-in for the JTAPI interface CallEv, which no package registry serves: only the members this program calls.
package javax.telephony.events;

public interface CallEv extends Ev {
    javax.telephony.Call getCall();
}

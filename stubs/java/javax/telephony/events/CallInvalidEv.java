// Stand-in for the JTAPI interface CallInvalidEv, which no package registry serves: only the members this program calls.
package javax.telephony.events;

public interface CallInvalidEv extends CallEv {
    int ID = 102;
}

// Stand-in for the JTAPI class CallControlForwarding, which no package registry serves: only the members this program calls.
package javax.telephony.callcontrol;

/** One forwarding instruction of an address: where its calls go, and when. */
public class CallControlForwarding {
    public static final int FORWARD_UNCONDITIONALLY = 1;
    public static final int FORWARD_ON_BUSY = 2;
    public static final int FORWARD_ON_NOANSWER = 3;

    private final String myDestination;
    private final int myType;
    private final boolean myInternalCalls;
    private final String myCaller;

    public CallControlForwarding(String destAddress) {
        this(destAddress, FORWARD_UNCONDITIONALLY, true, null);
    }

    public CallControlForwarding(String destAddress, int type) {
        this(destAddress, type, true, null);
    }

    public CallControlForwarding(String destAddress, int type, boolean internalCalls) {
        this(destAddress, type, internalCalls, null);
    }

    public CallControlForwarding(String destAddress, int type, String caller) {
        this(destAddress, type, true, caller);
    }

    private CallControlForwarding(String destAddress, int type, boolean internalCalls, String caller) {
        myDestination = destAddress;
        myType = type;
        myInternalCalls = internalCalls;
        myCaller = caller;
    }

    public String getDestinationAddress() {
        return myDestination;
    }

    public int getType() {
        return myType;
    }

    /** whether calls from inside the system are forwarded */
    public boolean getInternalCalls() {
        return myInternalCalls;
    }

    /** the one calling address this instruction is for, or null for every caller */
    public String getCaller() {
        return myCaller;
    }

    public String toString() {
        return "CallControlForwarding(" + myDestination + ", " + myType + ", " + myInternalCalls + ", " + myCaller + ")";
    }
}

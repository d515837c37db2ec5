// Stand-in for the JTAPI interface Call, which no package registry serves: only the members this program calls.
package javax.telephony;

public interface Call {
    int IDLE = 32;
    int ACTIVE = 33;
    int INVALID = 34;

    int getState();
    Provider getProvider();
    Connection[] getConnections();
    Connection[] connect(Terminal origterm, Address origaddr, String dialedDigits)
        throws InvalidStateException, InvalidArgumentException, InvalidPartyException;
    void addObserver(CallObserver observer) throws ResourceUnavailableException;
    CallObserver[] getObservers();
    void removeObserver(CallObserver observer);
}

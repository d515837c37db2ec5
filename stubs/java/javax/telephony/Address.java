// Stand-in for the JTAPI interface Address, which no package registry serves: only the members this program calls.
package javax.telephony;

public interface Address {
    String getName();
    Provider getProvider();
    Terminal[] getTerminals();
    Connection[] getConnections();
    void addObserver(AddressObserver observer) throws ResourceUnavailableException;
    AddressObserver[] getObservers();
    void removeObserver(AddressObserver observer);
    void addCallObserver(CallObserver observer) throws ResourceUnavailableException;
    CallObserver[] getCallObservers();
    void removeCallObserver(CallObserver observer);
}

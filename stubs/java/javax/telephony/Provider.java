// Stand-in for the JTAPI interface Provider, which no package registry serves: only the members this program calls.
package javax.telephony;

public interface Provider {
    int IN_SERVICE = 16;
    int OUT_OF_SERVICE = 17;
    int SHUTDOWN = 18;

    String getName();
    int getState();
    Call[] getCalls();
    Address getAddress(String number) throws InvalidArgumentException;
    Address[] getAddresses();
    Terminal getTerminal(String name) throws InvalidArgumentException;
    Terminal[] getTerminals();
    Call createCall() throws InvalidStateException, ResourceUnavailableException;
    void addObserver(ProviderObserver observer);
    ProviderObserver[] getObservers();
    void removeObserver(ProviderObserver observer);
    void shutdown();
}

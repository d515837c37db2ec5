// Stand-in for the JTAPI interface Terminal, which no package registry serves: only the members this program calls.
package javax.telephony;

public interface Terminal {
    String getName();
    Provider getProvider();
    Address[] getAddresses();
    TerminalConnection[] getTerminalConnections();
    void addObserver(TerminalObserver observer) throws ResourceUnavailableException;
    TerminalObserver[] getObservers();
    void removeObserver(TerminalObserver observer);
    void addCallObserver(CallObserver observer) throws ResourceUnavailableException;
    CallObserver[] getCallObservers();
    void removeCallObserver(CallObserver observer);
}

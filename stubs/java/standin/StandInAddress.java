// Stand-in for the call manager's addresses (the program's host): a directory number of one
// device, with its observers, forwarding, do not disturb, auto accept and event filter; a route
// point's address also takes route callbacks.
package standin;

import com.cisco.jtapi.extensions.CiscoAddrEvFilter;
import com.cisco.jtapi.extensions.CiscoAddress;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.telephony.AddressObserver;
import javax.telephony.Call;
import javax.telephony.CallObserver;
import javax.telephony.Connection;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidStateException;
import javax.telephony.Provider;
import javax.telephony.Terminal;
import javax.telephony.callcenter.RouteAddress;
import javax.telephony.callcenter.RouteCallback;
import javax.telephony.callcontrol.CallControlConnection;
import javax.telephony.callcontrol.CallControlForwarding;

class StandInAddress implements CiscoAddress {
    final StandInProvider myProvider;
    private final String myName;
    final StandInTerminal myTerminal;
    /** every connection made at this address, oldest first */
    final List<StandInConnection> myConnections = new ArrayList<>();
    final List<AddressObserver> myObservers = new CopyOnWriteArrayList<>();
    final List<CallObserver> myCallObservers = new CopyOnWriteArrayList<>();
    CallControlForwarding[] myForwarding = new CallControlForwarding[0];
    // while on, calls to this address fail
    boolean myDoNotDisturb;
    int myAutoAccept = AUTOACCEPT_OFF;
    CiscoAddrEvFilter myFilter = new CiscoAddrEvFilter();

    StandInAddress(StandInProvider provider, String name, StandInTerminal terminal) {
        myProvider = provider;
        myName = name;
        myTerminal = terminal;
    }

    public String getName() {
        return myName;
    }

    public Provider getProvider() {
        return myProvider;
    }

    public Terminal[] getTerminals() {
        return new Terminal[] {myTerminal};
    }

    /** its connections in live calls that are not disconnected, oldest first */
    public Connection[] getConnections() {
        // When the address has no live connection this returns an empty array, whereas JTAPI's
        // Address.getConnections returns null.
        synchronized (myProvider) {
            List<Connection> live = new ArrayList<>();
            for (StandInConnection connection : myConnections) {
                if (connection.myCall.myState == Call.ACTIVE
                        && connection.myCallControlState != CallControlConnection.DISCONNECTED) {
                    live.add(connection);
                }
            }
            return live.toArray(new Connection[0]);
        }
    }

    /** whether a connected call is at this address */
    boolean isBusy() {
        for (Connection connection : getConnections()) {
            if (connection.getState() == Connection.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    public void addObserver(AddressObserver observer) {
        if (!myObservers.contains(observer)) {
            myObservers.add(observer);
        }
    }

    /**
     * Gives an empty array when nothing observes the address, unlike JTAPI, which returns null
     * when an address has no observers.
     */
    public AddressObserver[] getObservers() {
        return myObservers.toArray(new AddressObserver[0]);
    }

    public void removeObserver(AddressObserver observer) {
        myObservers.remove(observer);
    }

    /** the observer observes the calls at this address, those now and those to come */
    public void addCallObserver(CallObserver observer) {
        synchronized (myProvider) {
            if (!myCallObservers.contains(observer)) {
                myCallObservers.add(observer);
            }
            for (Connection connection : getConnections()) {
                ((StandInCall) connection.getCall()).addObservers(List.of(observer));
            }
        }
    }

    /**
     * Gives an empty array when no call observer is registered, unlike JTAPI, which returns null
     * in that case.
     */
    public CallObserver[] getCallObservers() {
        return myCallObservers.toArray(new CallObserver[0]);
    }

    public void removeCallObserver(CallObserver observer) {
        synchronized (myProvider) {
            myCallObservers.remove(observer);
            for (Connection connection : getConnections()) {
                ((StandInCall) connection.getCall()).myObservers.remove(observer);
            }
        }
    }

    // ---- CallControlAddress

    public void setForwarding(CallControlForwarding[] instructions) throws InvalidArgumentException {
        // Only a shut-down provider is refused here, and it is reported as an
        // InvalidArgumentException; an out-of-service provider is let through. JTAPI's
        // setForwarding instead throws InvalidStateException whenever the provider is not in
        // service.
        synchronized (myProvider) {
            if (myProvider.getState() == Provider.SHUTDOWN) {
                throw new InvalidArgumentException("The provider " + myProvider + " is shut down");
            }
            CallControlForwarding[] kept = instructions == null ? new CallControlForwarding[0] : instructions.clone();
            for (CallControlForwarding instruction : kept) {
                if (instruction == null || !myProvider.myAddresses.containsKey(instruction.getDestinationAddress())) {
                    throw new InvalidArgumentException("No address to forward to: " + instruction);
                }
            }
            myForwarding = kept;
        }
    }

    public CallControlForwarding[] getForwarding() {
        return myForwarding.clone();
    }

    public void cancelForwarding() {
        myForwarding = new CallControlForwarding[0];
    }

    public void setDoNotDisturb(boolean enable) throws InvalidStateException {
        synchronized (myProvider) {
            myProvider.checkInService();
            myDoNotDisturb = enable;
        }
    }

    public boolean getDoNotDisturb() {
        return myDoNotDisturb;
    }

    // ---- CiscoAddress

    /** in service as long as its terminal is */
    public int getState() {
        return myTerminal.getState();
    }

    public void setAutoAcceptStatus(int autoAcceptStatus, Terminal terminal) throws InvalidArgumentException {
        synchronized (myProvider) {
            if (myProvider.getState() == Provider.SHUTDOWN) {
                throw new InvalidArgumentException("The provider " + myProvider + " is shut down");
            }
            checkTerminal(terminal);
            if (autoAcceptStatus != AUTOACCEPT_OFF && autoAcceptStatus != AUTOACCEPT_ON) {
                throw new InvalidArgumentException("No auto accept status " + autoAcceptStatus);
            }
            myAutoAccept = autoAcceptStatus;
        }
    }

    public int getAutoAcceptStatus(Terminal terminal) throws InvalidArgumentException {
        checkTerminal(terminal);
        return myAutoAccept;
    }

    private void checkTerminal(Terminal terminal) throws InvalidArgumentException {
        if (terminal != myTerminal) {
            throw new InvalidArgumentException(terminal + " is not a terminal of the address " + myName);
        }
    }

    public CiscoAddrEvFilter getFilter() {
        return myFilter;
    }

    public void setFilter(CiscoAddrEvFilter filter) {
        myFilter = filter;
    }

    public String toString() {
        return myName;
    }

    /** the address of a route point: its calls are offered to the route callbacks registered on it */
    static class Route extends StandInAddress implements RouteAddress {
        final List<RouteCallback> myRouteCallbacks = new CopyOnWriteArrayList<>();

        Route(StandInProvider provider, String name, StandInTerminal terminal) {
            super(provider, name, terminal);
        }

        public void registerRouteCallback(RouteCallback routeCallback) throws InvalidStateException {
            synchronized (myProvider) {
                myProvider.checkInService();
                if (getState() != IN_SERVICE) {
                    throw new InvalidStateException("The route point of " + getName() + " is not registered");
                }
                if (!myRouteCallbacks.contains(routeCallback)) {
                    myRouteCallbacks.add(routeCallback);
                }
            }
        }

        public RouteCallback[] getRouteCallbacks() {
            return myRouteCallbacks.toArray(new RouteCallback[0]);
        }

        public void cancelRouteCallback(RouteCallback routeCallback) {
            myRouteCallbacks.remove(routeCallback);
        }
    }
}

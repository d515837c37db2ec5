// Stand-in for the call manager's connections (the program's host): a party of a call at an
// address, with disconnect, accept, reject, redirect, park, and the route session of a call
// offered to a route point.
package standin;

import com.cisco.jtapi.extensions.CiscoConnection;
import com.cisco.jtapi.extensions.CiscoRouteSession;
import com.cisco.jtapi.extensions.CiscoTerminal;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.Connection;
import javax.telephony.InvalidPartyException;
import javax.telephony.InvalidStateException;
import javax.telephony.TerminalConnection;
import javax.telephony.callcenter.RouteSession;
import javax.telephony.callcontrol.CallControlTerminalConnection;

class StandInConnection implements CiscoConnection {
    final StandInCall myCall;
    final StandInAddress myAddress;
    int myCallControlState = IDLE;
    final List<StandInTerminalConnection> myTerminalConnections = new ArrayList<>();

    StandInConnection(StandInCall call, StandInAddress address) {
        myCall = call;
        myAddress = address;
    }

    /** the core state of the call control state */
    public int getState() {
        return switch (getCallControlState()) {
            case IDLE -> Connection.IDLE;
            case OFFERED, QUEUED, NETWORK_REACHED -> INPROGRESS;
            case ALERTING, NETWORK_ALERTING -> Connection.ALERTING;
            case INITIATED, DIALING, ESTABLISHED -> CONNECTED;
            case DISCONNECTED -> Connection.DISCONNECTED;
            case FAILED -> Connection.FAILED;
            default -> Connection.UNKNOWN;
        };
    }

    public int getCallControlState() {
        synchronized (myCall.myProvider) {
            return myCallControlState;
        }
    }

    public Call getCall() {
        return myCall;
    }

    public Address getAddress() {
        return myAddress;
    }

    /** its terminal connections that are not dropped */
    public TerminalConnection[] getTerminalConnections() {
        return liveTerminalConnections().toArray(new TerminalConnection[0]);
    }

    List<StandInTerminalConnection> liveTerminalConnections() {
        synchronized (myCall.myProvider) {
            List<StandInTerminalConnection> live = new ArrayList<>();
            for (StandInTerminalConnection terminalConnection : myTerminalConnections) {
                if (terminalConnection.myCallControlState != CallControlTerminalConnection.DROPPED) {
                    live.add(terminalConnection);
                }
            }
            return live;
        }
    }

    /** this party leaves; with fewer than two parties left the call ends */
    public void disconnect() throws InvalidStateException {
        StandInProvider provider = myCall.myProvider;
        synchronized (provider) {
            provider.checkInService();
            if (myCall.myState != Call.ACTIVE || myCallControlState == IDLE || myCallControlState == DISCONNECTED) {
                throw new InvalidStateException(this + " cannot be disconnected");
            }
            provider.dropConnection(this);
            provider.checkCallEnd(myCall);
            provider.commit();
        }
    }

    /** an offered call alerts and its terminal rings */
    public void accept() throws InvalidStateException {
        StandInProvider provider = myCall.myProvider;
        synchronized (provider) {
            checkOffered();
            provider.alert(this);
            provider.commit();
        }
    }

    /** an offered call is turned away: this party leaves */
    public void reject() throws InvalidStateException {
        StandInProvider provider = myCall.myProvider;
        synchronized (provider) {
            checkOffered();
            provider.dropConnection(this);
            provider.checkCallEnd(myCall);
            provider.commit();
        }
    }

    private void checkOffered() throws InvalidStateException {
        myCall.myProvider.checkInService();
        if (myCall.myState != Call.ACTIVE || myCallControlState != OFFERED) {
            throw new InvalidStateException(this + " is not offered");
        }
    }

    public Connection redirect(String destinationAddress) throws InvalidStateException, InvalidPartyException {
        return redirectTo(destinationAddress, 2);
    }

    public void redirect(String destinationAddress, int mode) throws InvalidStateException, InvalidPartyException {
        redirectTo(destinationAddress, mode);
    }

    /**
     * This party leaves and the call is offered to the destination instead. A redirect to an
     * unknown, own or out-of-service address fails: mode 1 then drops this connection, any other
     * mode leaves it as it was.
     */
    private Connection redirectTo(String destinationAddress, int mode) throws InvalidStateException, InvalidPartyException {
        StandInProvider provider = myCall.myProvider;
        synchronized (provider) {
            provider.checkInService();
            if (myCall.myState != Call.ACTIVE
                    || myCallControlState != OFFERED && myCallControlState != ALERTING && myCallControlState != ESTABLISHED) {
                throw new InvalidStateException(this + " cannot be redirected");
            }
            StandInAddress to = provider.myAddresses.get(destinationAddress);
            if (to == null || to == myAddress || to.myTerminal.myState != CiscoTerminal.IN_SERVICE) {
                if (mode == 1) {
                    provider.dropConnection(this);
                    provider.checkCallEnd(myCall);
                    provider.commit();
                }
                throw new InvalidPartyException(this + " cannot be redirected to " + destinationAddress);
            }
            return moveTo(to);
        }
    }

    /** this party leaves and the call is offered to the address instead (holding the provider's lock) */
    private Connection moveTo(StandInAddress to) {
        StandInProvider provider = myCall.myProvider;
        provider.dropConnection(this);
        StandInConnection next = provider.offer(myCall, to, myCall.myConnections.get(0).myAddress);
        provider.commit();
        return next;
    }

    /** this party leaves, and the party it talked with waits held on the first free park number */
    public String park() throws InvalidStateException {
        StandInProvider provider = myCall.myProvider;
        synchronized (provider) {
            provider.checkInService();
            List<StandInConnection> others = myCall.liveConnections();
            others.remove(this);
            if (myCall.myState != Call.ACTIVE || myCallControlState != ESTABLISHED || others.size() != 1
                    || others.get(0).myCallControlState != ESTABLISHED) {
                throw new InvalidStateException(this + " is not connected with one other party, so it cannot park");
            }
            String parkNumber = provider.freeParkNumber();
            if (parkNumber == null) {
                throw new InvalidStateException("No park number is free");
            }
            myCall.myParkNumber = parkNumber;
            provider.myParkedCalls.put(parkNumber, myCall);
            provider.dropConnection(this);
            for (StandInTerminalConnection terminalConnection : others.get(0).liveTerminalConnections()) {
                if (terminalConnection.myCallControlState == CallControlTerminalConnection.TALKING) {
                    provider.setTerminalConnectionState(terminalConnection, CallControlTerminalConnection.HELD);
                }
            }
            provider.commit();
            return parkNumber;
        }
    }

    /** the route session of this connection's call offered to a route point */
    RouteSession newRouteSession() {
        return (RouteSession) Proxy.newProxyInstance(StandInConnection.class.getClassLoader(),
            new Class<?>[] {CiscoRouteSession.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "selectRoute":
                        selectRoute((String[]) args[0]);
                        return null;
                    case "toString":
                        return "RouteSession " + this;
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "equals":
                        return proxy == args[0];
                    default:
                        return null;
                }
            });
    }

    /** the call still offered here goes, as a redirect, to the first route that is a known address */
    private void selectRoute(String[] routeSelected) throws InvalidStateException {
        StandInProvider provider = myCall.myProvider;
        synchronized (provider) {
            provider.checkInService();
            if (myCall.myState != Call.ACTIVE || myCallControlState != OFFERED) {
                throw new InvalidStateException(this + " waits for no route");
            }
            for (int i = 0; routeSelected != null && i < routeSelected.length; i++) {
                StandInAddress to = provider.myAddresses.get(routeSelected[i]);
                if (to != null && to != myAddress) {
                    moveTo(to);
                    return;
                }
            }
            throw new InvalidStateException("None of the routes is a known address");
        }
    }

    public String toString() {
        return "Connection " + myAddress + " " + myCall;
    }
}

// Stand-in for the call manager's calls (the program's host): connect, drop, blind transfer,
// consult, transfer, conference and monitor, each changing the model at once.
package standin;

import com.cisco.jtapi.extensions.CiscoCall;
import com.cisco.jtapi.extensions.CiscoTerminal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.CallObserver;
import javax.telephony.Connection;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidPartyException;
import javax.telephony.InvalidStateException;
import javax.telephony.Provider;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.callcontrol.CallControlConnection;
import javax.telephony.callcontrol.CallControlTerminalConnection;

class StandInCall implements CiscoCall {
    final StandInProvider myProvider;
    private final int myNumber;
    int myState = IDLE;
    /** every connection made in this call, oldest first */
    final List<StandInConnection> myConnections = new ArrayList<>();
    final List<CallObserver> myObservers = new CopyOnWriteArrayList<>();
    private StandInTerminalConnection myConferenceController;
    /** the park number the call waits on, or null */
    String myParkNumber;
    /** the call this call monitors, or null */
    StandInCall myMonitoredCall;

    StandInCall(StandInProvider provider, int number) {
        myProvider = provider;
        myNumber = number;
    }

    public int getState() {
        synchronized (myProvider) {
            return myState;
        }
    }

    public Provider getProvider() {
        return myProvider;
    }

    /** its connections that are not disconnected, oldest first */
    public Connection[] getConnections() {
        // A call with no live connection gives an empty array here, whereas JTAPI's
        // Call.getConnections returns null when there are no connections.
        return liveConnections().toArray(new Connection[0]);
    }

    List<StandInConnection> liveConnections() {
        synchronized (myProvider) {
            List<StandInConnection> live = new ArrayList<>();
            for (StandInConnection connection : myConnections) {
                if (connection.myCallControlState != CallControlConnection.DISCONNECTED) {
                    live.add(connection);
                }
            }
            return live;
        }
    }

    /** the address of the party that placed the call */
    private StandInAddress callingAddress() {
        return myConnections.get(0).myAddress;
    }

    /** the live connection of this call at the address, or null */
    private StandInConnection connectionAt(StandInAddress address) {
        for (StandInConnection connection : liveConnections()) {
            if (connection.myAddress == address) {
                return connection;
            }
        }
        return null;
    }

    /** the address found in both calls (the conference controller's first), or null */
    private StandInAddress commonParty(StandInCall other) {
        if (myConferenceController != null
                && myConferenceController.myCallControlState != CallControlTerminalConnection.DROPPED
                && other.connectionAt(myConferenceController.myConnection.myAddress) != null) {
            return myConferenceController.myConnection.myAddress;
        }
        for (StandInConnection connection : liveConnections()) {
            if (other.connectionAt(connection.myAddress) != null) {
                return connection.myAddress;
            }
        }
        return null;
    }

    /** the other active call of this provider, checked for a transfer or conference with this one */
    private StandInCall checkOtherCall(Call otherCall) throws InvalidStateException, InvalidArgumentException {
        myProvider.checkInService();
        StandInCall other = myProvider.own(otherCall);
        if (other == null || other == this) {
            throw new InvalidArgumentException(otherCall + " is no other call of this provider");
        }
        if (myState != ACTIVE || other.myState != ACTIVE) {
            throw new InvalidStateException("Both calls must be active: " + this + ", " + other);
        }
        return other;
    }

    /** the parties of the other call but the controller join this call, and the other call ends */
    private void takeParties(StandInCall other, StandInAddress controller) {
        for (StandInConnection connection : other.liveConnections()) {
            if (connection.myAddress != controller) {
                StandInConnection copy = myProvider.addConnection(this, connection.myAddress);
                myProvider.setConnectionState(copy, connection.myCallControlState);
                for (StandInTerminalConnection terminalConnection : connection.liveTerminalConnections()) {
                    myProvider.addTerminalConnection(copy, terminalConnection.myTerminal, terminalConnection.myCallControlState);
                }
            }
        }
    }

    void addObservers(List<CallObserver> observers) {
        for (CallObserver observer : observers) {
            if (!myObservers.contains(observer)) {
                myObservers.add(observer);
            }
        }
    }

    /** the idle call goes from the terminal at the address (talking) to the dialed address */
    public Connection[] connect(Terminal origterm, Address origaddr, String dialedDigits)
            throws InvalidStateException, InvalidArgumentException, InvalidPartyException {
        synchronized (myProvider) {
            myProvider.checkInService();
            if (myState != IDLE) {
                throw new InvalidStateException(this + " is not idle");
            }
            StandInAddress from = myProvider.own(origaddr);
            if (from == null || from.myTerminal != origterm) {
                throw new InvalidArgumentException(origterm + " is not a terminal at the address " + origaddr);
            }
            if (from.myTerminal.myState != CiscoTerminal.IN_SERVICE) {
                throw new InvalidStateException(origterm + " is out of service");
            }
            StandInAddress to = myProvider.myAddresses.get(dialedDigits);
            if (to == null || to == from) {
                throw new InvalidPartyException(from + " cannot call " + dialedDigits);
            }
            StandInConnection origin = myProvider.addConnection(this, from);
            myProvider.setConnectionState(origin, CallControlConnection.INITIATED);
            myProvider.addTerminalConnection(origin, from.myTerminal, CallControlTerminalConnection.TALKING);
            myProvider.setConnectionState(origin, CallControlConnection.ESTABLISHED);
            StandInConnection destination = myProvider.offer(this, to, from);
            myProvider.commit();
            return new Connection[] {origin, destination};
        }
    }

    public void addObserver(CallObserver observer) {
        addObservers(List.of(observer));
    }

    /**
     * Gives an empty array when nothing observes the call, unlike JTAPI, which returns null when a
     * call has no observers.
     */
    public CallObserver[] getObservers() {
        return myObservers.toArray(new CallObserver[0]);
    }

    public void removeObserver(CallObserver observer) {
        myObservers.remove(observer);
    }

    // ---- CallControlCall

    public void drop() throws InvalidStateException {
        synchronized (myProvider) {
            myProvider.checkInService();
            if (myState != ACTIVE) {
                throw new InvalidStateException(this + " is not active");
            }
            myProvider.endCall(this);
            myProvider.commit();
        }
    }

    /** blind transfer: the call's last party leaves and the others are connected to the address */
    public Connection transfer(String address) throws InvalidStateException, InvalidPartyException {
        synchronized (myProvider) {
            myProvider.checkInService();
            List<StandInConnection> parties = liveConnections();
            if (myState != ACTIVE || parties.size() < 2) {
                throw new InvalidStateException(this + " has no two parties to transfer");
            }
            StandInConnection transferring = parties.get(parties.size() - 1);
            StandInAddress to = myProvider.myAddresses.get(address);
            if (to == null || to == transferring.myAddress) {
                throw new InvalidPartyException(this + " cannot be transferred to " + address);
            }
            myProvider.dropConnection(transferring);
            StandInConnection destination = myProvider.offer(this, to, callingAddress());
            myProvider.commit();
            return destination;
        }
    }

    /** the transfer controller (the party in both calls) leaves both, the other call's parties join this one */
    public void transfer(Call otherCall) throws InvalidStateException, InvalidArgumentException {
        synchronized (myProvider) {
            StandInCall other = checkOtherCall(otherCall);
            StandInAddress controller = commonParty(other);
            if (controller == null) {
                throw new InvalidArgumentException(this + " and " + other + " have no party in common");
            }
            myProvider.dropConnection(connectionAt(controller));
            takeParties(other, controller);
            myProvider.endCall(other);
            myProvider.checkCallEnd(this);
            myProvider.commit();
        }
    }

    /** this idle call goes from the terminal connection's party (whose own call is held) to the address */
    public Connection[] consult(TerminalConnection termconn, String address)
            throws InvalidStateException, InvalidArgumentException, InvalidPartyException {
        synchronized (myProvider) {
            myProvider.checkInService();
            if (myState != IDLE) {
                throw new InvalidStateException(this + " is not idle");
            }
            StandInTerminalConnection controller = myProvider.own(termconn);
            if (controller == null) {
                throw new InvalidArgumentException(termconn + " is no terminal connection of this provider");
            }
            if (controller.myCallControlState != CallControlTerminalConnection.TALKING) {
                throw new InvalidStateException(termconn + " is not talking");
            }
            StandInAddress from = controller.myConnection.myAddress;
            StandInAddress to = myProvider.myAddresses.get(address);
            if (to == null || to == from) {
                throw new InvalidPartyException(from + " cannot consult " + address);
            }
            myProvider.setTerminalConnectionState(controller, CallControlTerminalConnection.HELD);
            StandInConnection own = myProvider.addTalkingParty(this, from);
            StandInConnection destination = myProvider.offer(this, to, from);
            myProvider.commit();
            return new Connection[] {own, destination};
        }
    }

    /** the other call's parties join this one, the controller talks here again, the other call ends */
    public void conference(Call otherCall) throws InvalidStateException, InvalidArgumentException {
        synchronized (myProvider) {
            StandInCall other = checkOtherCall(otherCall);
            StandInAddress controller = commonParty(other);
            if (controller == null) {
                throw new InvalidArgumentException(this + " and " + other + " have no party in common");
            }
            takeParties(other, controller);
            for (StandInTerminalConnection terminalConnection : connectionAt(controller).liveTerminalConnections()) {
                if (terminalConnection.myCallControlState == CallControlTerminalConnection.HELD) {
                    myProvider.setTerminalConnectionState(terminalConnection, CallControlTerminalConnection.TALKING);
                }
            }
            myProvider.endCall(other);
            myProvider.commit();
        }
    }

    public void setConferenceController(TerminalConnection termconn) throws InvalidStateException, InvalidArgumentException {
        synchronized (myProvider) {
            myProvider.checkInService();
            StandInTerminalConnection controller = myProvider.own(termconn);
            if (controller == null || controller.myConnection.myCall != this
                    || controller.myCallControlState == CallControlTerminalConnection.DROPPED) {
                throw new InvalidArgumentException(termconn + " is not in " + this);
            }
            myConferenceController = controller;
        }
    }

    // ---- CiscoCall

    /** this idle call joins the target's call from the address (talking); the target's side is passive */
    public Connection startMonitor(Terminal monitorTerminal, Address monitorAddress, TerminalConnection monitorTarget,
            int monitorType, int toneDirection) throws InvalidStateException, InvalidArgumentException {
        synchronized (myProvider) {
            myProvider.checkInService();
            if (myState != IDLE) {
                throw new InvalidStateException(this + " is not idle");
            }
            StandInAddress from = myProvider.own(monitorAddress);
            if (from == null || from.myTerminal != monitorTerminal) {
                throw new InvalidArgumentException(monitorTerminal + " is not a terminal at the address " + monitorAddress);
            }
            StandInTerminalConnection target = myProvider.own(monitorTarget);
            if (target == null) {
                throw new InvalidArgumentException(monitorTarget + " is no terminal connection of this provider");
            }
            if (from.myTerminal.myState != CiscoTerminal.IN_SERVICE) {
                throw new InvalidStateException(monitorTerminal + " is out of service");
            }
            if (target.myConnection.myCall.myState != ACTIVE
                    || target.myCallControlState == CallControlTerminalConnection.DROPPED) {
                throw new InvalidStateException(monitorTarget + " is not in an active call");
            }
            StandInConnection monitor = myProvider.addTalkingParty(this, from);
            StandInConnection watched = myProvider.addConnection(this, target.myConnection.myAddress);
            myProvider.setConnectionState(watched, CallControlConnection.ESTABLISHED);
            myProvider.addTerminalConnection(watched, target.myTerminal, CallControlTerminalConnection.BRIDGED);
            myMonitoredCall = target.myConnection.myCall;
            myProvider.commit();
            return monitor;
        }
    }

    public String toString() {
        return "Call " + myNumber;
    }
}

// Stand-in for the call manager's devices (the program's host): a phone, a CTI port (media
// terminal), a CTI route point (route terminal) or a remote destination, with its observers,
// event filter, device state, display (sendData) and unpark.
package standin;

import com.cisco.jtapi.extensions.CiscoAddrInServiceEv;
import com.cisco.jtapi.extensions.CiscoMediaCapability;
import com.cisco.jtapi.extensions.CiscoMediaTerminal;
import com.cisco.jtapi.extensions.CiscoRemoteTerminal;
import com.cisco.jtapi.extensions.CiscoRouteTerminal;
import com.cisco.jtapi.extensions.CiscoTermEvFilter;
import com.cisco.jtapi.extensions.CiscoTermInServiceEv;
import com.cisco.jtapi.extensions.CiscoTerminal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.CallObserver;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidStateException;
import javax.telephony.Provider;
import javax.telephony.TerminalConnection;
import javax.telephony.TerminalObserver;
import javax.telephony.callcontrol.CallControlTerminalConnection;

/**
 * Imitates a call manager device of one of four kinds, keeping its state, addresses, terminal
 * connections and observers, and makes each change under the provider's lock through the provider,
 * which raises the events and commits them.
 */
class StandInTerminal implements CiscoTerminal {
    final StandInProvider myProvider;
    private final String myName;
    /** the kind of device: phone, ctiport, routepoint or remote */
    private final String myKind;
    final boolean myAnswersItself;
    int myState;
    final List<StandInAddress> myAddresses = new ArrayList<>();
    /** every terminal connection made on this terminal, oldest first */
    final List<StandInTerminalConnection> myTerminalConnections = new ArrayList<>();
    final List<TerminalObserver> myObservers = new CopyOnWriteArrayList<>();
    final List<CallObserver> myCallObservers = new CopyOnWriteArrayList<>();
    private CiscoTermEvFilter myFilter = new CiscoTermEvFilter();
    /** the device state its observers were last told */
    int myReportedDeviceState;
    /** what the phone's display shows (sendData) */
    private String myDisplay = "";

    StandInTerminal(StandInProvider provider, String name, String kind, boolean answersItself, int state) {
        myProvider = provider;
        myName = name;
        myKind = kind;
        myAnswersItself = answersItself;
        myState = state;
    }

    /** the terminal of the kind the device list names */
    static StandInTerminal create(StandInProvider provider, String name, String kind, boolean answersItself) {
        return switch (kind) {
            case "phone" -> new StandInTerminal(provider, name, kind, answersItself, IN_SERVICE);
            case "remote" -> new Remote(provider, name, answersItself);
            case "ctiport" -> new Media(provider, name, answersItself);
            case "routepoint" -> new RoutePoint(provider, name, answersItself);
            default -> throw new IllegalArgumentException("No kind of device " + kind);
        };
    }

    public String getName() {
        return myName;
    }

    public Provider getProvider() {
        return myProvider;
    }

    public Address[] getAddresses() {
        return myAddresses.toArray(new Address[0]);
    }

    /** its terminal connections in live calls that are not dropped, oldest first */
    public TerminalConnection[] getTerminalConnections() {
        // Gives an empty array when no terminal connection is live, whereas JTAPI's Terminal
        // returns null when it has none.
        return liveTerminalConnections().toArray(new TerminalConnection[0]);
    }

    private List<StandInTerminalConnection> liveTerminalConnections() {
        synchronized (myProvider) {
            List<StandInTerminalConnection> live = new ArrayList<>();
            for (StandInTerminalConnection terminalConnection : myTerminalConnections) {
                if (terminalConnection.myConnection.myCall.myState == Call.ACTIVE
                        && terminalConnection.myCallControlState != CallControlTerminalConnection.DROPPED) {
                    live.add(terminalConnection);
                }
            }
            return live;
        }
    }

    public void addObserver(TerminalObserver observer) {
        if (!myObservers.contains(observer)) {
            myObservers.add(observer);
        }
    }

    public TerminalObserver[] getObservers() {
        // Gives an empty array when no observer is added, whereas JTAPI's Terminal returns null in
        // that case.
        return myObservers.toArray(new TerminalObserver[0]);
    }

    public void removeObserver(TerminalObserver observer) {
        myObservers.remove(observer);
    }

    /** the observer observes the calls at this terminal's addresses, those now and those to come */
    public void addCallObserver(CallObserver observer) {
        synchronized (myProvider) {
            if (!myCallObservers.contains(observer)) {
                myCallObservers.add(observer);
            }
            for (StandInAddress address : myAddresses) {
                for (StandInConnection connection : address.myConnections) {
                    if (connection.myCall.myState == Call.ACTIVE) {
                        connection.myCall.addObservers(List.of(observer));
                    }
                }
            }
        }
    }

    public CallObserver[] getCallObservers() {
        // Gives an empty array when no call observer is added, whereas JTAPI's Terminal returns
        // null in that case.
        return myCallObservers.toArray(new CallObserver[0]);
    }

    public void removeCallObserver(CallObserver observer) {
        synchronized (myProvider) {
            myCallObservers.remove(observer);
            for (StandInAddress address : myAddresses) {
                for (StandInConnection connection : address.myConnections) {
                    if (connection.myCall.myState == Call.ACTIVE) {
                        connection.myCall.myObservers.remove(observer);
                    }
                }
            }
        }
    }

    // ---- CiscoTerminal

    public int getState() {
        synchronized (myProvider) {
            return myState;
        }
    }

    /** 0 idle, 1 active (a talking terminal connection), 2 alerting (ringing), 3 held, in that priority */
    public int getDeviceState() {
        int deviceState = 0;
        for (StandInTerminalConnection terminalConnection : liveTerminalConnections()) {
            int state = terminalConnection.myCallControlState;
            if (state == CallControlTerminalConnection.TALKING) {
                return 1;
            } else if (state == CallControlTerminalConnection.RINGING) {
                deviceState = 2;
            } else if (state == CallControlTerminalConnection.HELD && deviceState == 0) {
                deviceState = 3;
            }
        }
        return deviceState;
    }

    /** whether the filter lets the observers hear of the device state */
    boolean reportsDeviceState(int deviceState) {
        if (myFilter == null) {
            return true;
        }
        return switch (deviceState) {
            case 1 -> myFilter.getCiscoTermDeviceStateActiveEvFilter();
            case 2 -> myFilter.getCiscoTermDeviceStateAlertingEvFilter();
            case 3 -> myFilter.getCiscoTermDeviceStateHeldEvFilter();
            default -> myFilter.getCiscoTermDeviceStateIdleEvFilter();
        };
    }

    /** the call parked on parkDN gets a talking connection at the address, and its parked party talks again */
    public void unPark(Address address, String parkDN) throws InvalidStateException, InvalidArgumentException {
        synchronized (myProvider) {
            myProvider.checkInService();
            StandInAddress at = myProvider.own(address);
            if (at == null || at.myTerminal != this) {
                throw new InvalidArgumentException(address + " is not an address of " + myName);
            }
            if (myState != IN_SERVICE) {
                throw new InvalidStateException(myName + " is out of service");
            }
            StandInCall call = myProvider.myParkedCalls.remove(parkDN);
            if (call == null) {
                throw new InvalidArgumentException("No call is parked on " + parkDN);
            }
            call.myParkNumber = null;
            for (StandInConnection connection : call.liveConnections()) {
                for (StandInTerminalConnection terminalConnection : connection.liveTerminalConnections()) {
                    if (terminalConnection.myCallControlState == CallControlTerminalConnection.HELD) {
                        myProvider.setTerminalConnectionState(terminalConnection, CallControlTerminalConnection.TALKING);
                    }
                }
            }
            myProvider.addTalkingParty(call, at);
            myProvider.commit();
        }
    }

    /** a phone shows the data on its display and answers what it took */
    public String sendData(String data) throws InvalidStateException {
        synchronized (myProvider) {
            myProvider.checkInService();
            if (!myKind.equals("phone")) {
                throw new InvalidStateException(myName + " is no phone and takes no data");
            }
            if (data == null || data.isEmpty()) {
                throw new InvalidStateException("No data to send to " + myName);
            }
            // Only stores the text and builds a reply from the name and the length, whereas
            // Cisco's sendData pushes the data to the phone and returns what the phone answers.
            myDisplay = data;
            return myName + " took " + data.length() + " characters; its display shows \"" + myDisplay + "\"";
        }
    }

    public CiscoTermEvFilter getFilter() {
        return myFilter;
    }

    public void setFilter(CiscoTermEvFilter filter) {
        myFilter = filter;
    }

    public String toString() {
        return myName;
    }

    /** a remote destination */
    static class Remote extends StandInTerminal implements CiscoRemoteTerminal {
        Remote(StandInProvider provider, String name, boolean answersItself) {
            super(provider, name, "remote", answersItself, IN_SERVICE);
        }
    }

    /** a device whose media the application handles: out of service until registered */
    abstract static class BaseMedia extends StandInTerminal {
        BaseMedia(StandInProvider provider, String name, String kind, boolean answersItself) {
            super(provider, name, kind, answersItself, OUT_OF_SERVICE);
        }

        /** the terminal and its addresses go in service */
        public void register(CiscoMediaCapability[] capabilities) throws InvalidStateException {
            synchronized (myProvider) {
                myProvider.checkInService();
                if (capabilities == null || capabilities.length == 0) {
                    throw new InvalidStateException("No media capabilities to register " + getName() + " with");
                }
                if (myState == IN_SERVICE) {
                    throw new InvalidStateException(getName() + " is already registered");
                }
                myState = IN_SERVICE;
                myProvider.terminalEvent(CiscoTermInServiceEv.class, this);
                for (StandInAddress address : myAddresses) {
                    myProvider.addressEvent(CiscoAddrInServiceEv.class, address);
                }
                myProvider.commit();
            }
        }
    }

    /** a CTI port */
    static class Media extends BaseMedia implements CiscoMediaTerminal {
        Media(StandInProvider provider, String name, boolean answersItself) {
            super(provider, name, "ctiport", answersItself);
        }
    }

    /** a CTI route point */
    static class RoutePoint extends BaseMedia implements CiscoRouteTerminal {
        RoutePoint(StandInProvider provider, String name, boolean answersItself) {
            super(provider, name, "routepoint", answersItself);
        }
    }
}

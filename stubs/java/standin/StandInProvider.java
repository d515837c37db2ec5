// Stand-in for the call manager and its devices (the program's host): the provider, its devices
// read from /standin/devices.txt, and the switching every action of the model shares. Each action
// changes the model at once, in the caller's thread and synchronized on the provider, then queues
// its events; one daemon thread of the provider hands them to the observers, and another plays
// the devices (phones that answer by themselves, route requests).
package standin;

import com.cisco.jtapi.extensions.CiscoAddrInServiceEv;
import com.cisco.jtapi.extensions.CiscoAddrOutOfServiceEv;
import com.cisco.jtapi.extensions.CiscoBaseMediaTerminal;
import com.cisco.jtapi.extensions.CiscoProvider;
import com.cisco.jtapi.extensions.CiscoTermDeviceStateActiveEv;
import com.cisco.jtapi.extensions.CiscoTermDeviceStateAlertingEv;
import com.cisco.jtapi.extensions.CiscoTermDeviceStateHeldEv;
import com.cisco.jtapi.extensions.CiscoTermDeviceStateIdleEv;
import com.cisco.jtapi.extensions.CiscoTerminal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.telephony.Address;
import javax.telephony.AddressObserver;
import javax.telephony.Call;
import javax.telephony.CallObserver;
import javax.telephony.Connection;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidStateException;
import javax.telephony.ProviderObserver;
import javax.telephony.ProviderUnavailableException;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.TerminalObserver;
import javax.telephony.callcenter.RouteCallback;
import javax.telephony.callcenter.events.RouteEvent;
import javax.telephony.callcontrol.CallControlConnection;
import javax.telephony.callcontrol.CallControlForwarding;
import javax.telephony.callcontrol.CallControlTerminalConnection;
import javax.telephony.callcontrol.events.CallCtlTermConnHeldEv;
import javax.telephony.callcontrol.events.CallCtlTermConnTalkingEv;
import javax.telephony.events.AddrEv;
import javax.telephony.events.CallActiveEv;
import javax.telephony.events.CallEv;
import javax.telephony.events.CallInvalidEv;
import javax.telephony.events.ConnAlertingEv;
import javax.telephony.events.ConnConnectedEv;
import javax.telephony.events.ConnCreatedEv;
import javax.telephony.events.ConnDisconnectedEv;
import javax.telephony.events.ConnFailedEv;
import javax.telephony.events.ConnInProgressEv;
import javax.telephony.events.ProvEv;
import javax.telephony.events.ProvShutdownEv;
import javax.telephony.events.TermConnActiveEv;
import javax.telephony.events.TermConnCreatedEv;
import javax.telephony.events.TermConnDroppedEv;
import javax.telephony.events.TermConnPassiveEv;
import javax.telephony.events.TermConnRingingEv;
import javax.telephony.events.TermEv;

class StandInProvider implements CiscoProvider {
    /** how long a phone that answers by itself rings first */
    private static final long ANSWER_DELAY_MILLIS = 150;
    /** the device state events, by device state (0 idle, 1 active, 2 alerting, 3 held) */
    private static final Class<?>[] DEVICE_STATE_EVENTS = {CiscoTermDeviceStateIdleEv.class,
        CiscoTermDeviceStateActiveEv.class, CiscoTermDeviceStateAlertingEv.class, CiscoTermDeviceStateHeldEv.class};

    private final String myName;
    private int myState = IN_SERVICE;
    final Map<String, StandInAddress> myAddresses = new LinkedHashMap<>();
    private final Map<String, StandInTerminal> myTerminals = new LinkedHashMap<>();
    private final List<String> myParkNumbers = new ArrayList<>();
    /** the calls waiting on a park number, by that number */
    final Map<String, StandInCall> myParkedCalls = new HashMap<>();
    private final Set<Integer> myFeatures = new HashSet<>();
    /** the calls created and neither deleted nor ended, oldest first */
    final List<StandInCall> myCalls = new ArrayList<>();
    private int myCallCount;
    private final List<ProviderObserver> myObservers = new CopyOnWriteArrayList<>();
    /** the events of the running action, by the object whose observers are told */
    private final Map<Object, List<Object>> myPendingEvents = new LinkedHashMap<>();
    private final BlockingQueue<Runnable> myEventQueue = new LinkedBlockingQueue<>();
    private final ScheduledExecutorService myDevices;

    StandInProvider(String name) {
        myName = name;
        readDevices();
        Thread eventThread = new Thread(this::deliverEvents, "stand-in events " + name);
        eventThread.setDaemon(true);
        eventThread.start();
        myDevices = Executors.newSingleThreadScheduledExecutor(task -> {
            Thread deviceThread = new Thread(task, "stand-in devices " + name);
            deviceThread.setDaemon(true);
            return deviceThread;
        });
    }

    /** builds the terminals and addresses of the device list */
    private void readDevices() {
        InputStream in = StandInProvider.class.getResourceAsStream("/standin/devices.txt");
        if (in == null) {
            throw new ProviderUnavailableException("The device list /standin/devices.txt is missing");
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.trim().split("\\s+");
                if (fields[0].isEmpty() || fields[0].startsWith("#")) {
                    continue;
                }
                if (fields[0].equals("park")) {
                    // a range of park numbers, first-last
                    String[] range = fields[1].split("-");
                    for (int number = Integer.parseInt(range[0]); number <= Integer.parseInt(range[1]); number++) {
                        myParkNumbers.add(String.valueOf(number));
                    }
                    continue;
                }
                StandInTerminal terminal = StandInTerminal.create(this, fields[0], fields[1], fields[3].equals("yes"));
                myTerminals.put(terminal.getName(), terminal);
                for (String number : fields[2].split(",")) {
                    StandInAddress address = fields[1].equals("routepoint")
                        ? new StandInAddress.Route(this, number, terminal) : new StandInAddress(this, number, terminal);
                    myAddresses.put(number, address);
                    terminal.myAddresses.add(address);
                }
            }
        } catch (IOException | RuntimeException excp) {
            throw new ProviderUnavailableException("The device list cannot be read: " + excp);
        }
    }

    // ---- Provider

    public String getName() {
        return myName;
    }

    public synchronized int getState() {
        return myState;
    }

    public synchronized Call[] getCalls() {
        return myCalls.toArray(new Call[0]);
    }

    public Address getAddress(String number) throws InvalidArgumentException {
        StandInAddress address = myAddresses.get(number);
        if (address == null) {
            throw new InvalidArgumentException("No address " + number);
        }
        return address;
    }

    public Address[] getAddresses() {
        return myAddresses.values().toArray(new Address[0]);
    }

    public Terminal getTerminal(String name) throws InvalidArgumentException {
        StandInTerminal terminal = myTerminals.get(name);
        if (terminal == null) {
            throw new InvalidArgumentException("No terminal " + name);
        }
        return terminal;
    }

    public Terminal[] getTerminals() {
        return myTerminals.values().toArray(new Terminal[0]);
    }

    public synchronized Call createCall() throws InvalidStateException {
        checkInService();
        StandInCall call = new StandInCall(this, ++myCallCount);
        myCalls.add(call);
        return call;
    }

    public void addObserver(ProviderObserver observer) {
        if (!myObservers.contains(observer)) {
            myObservers.add(observer);
        }
    }

    public ProviderObserver[] getObservers() {
        return myObservers.toArray(new ProviderObserver[0]);
    }

    public void removeObserver(ProviderObserver observer) {
        myObservers.remove(observer);
    }

    public synchronized void shutdown() {
        if (myState != SHUTDOWN) {
            myState = SHUTDOWN;
            event(ProvShutdownEv.class, this, myName, "getProvider", this);
            commit();
        }
    }

    // ---- CiscoProvider

    public synchronized void registerFeature(int featureDN) throws InvalidArgumentException {
        if (myState == SHUTDOWN) {
            throw new InvalidArgumentException("The provider " + myName + " is shut down");
        }
        if (!myFeatures.add(featureDN)) {
            throw new InvalidArgumentException("The feature " + featureDN + " is already registered");
        }
    }

    public synchronized void deleteCall(Call call) throws InvalidStateException {
        checkInService();
        if (!myCalls.contains(call) || call.getState() != Call.IDLE) {
            throw new InvalidStateException("Only an idle call of this provider can be deleted: " + call);
        }
        myCalls.remove(call);
    }

    public String toString() {
        return myName;
    }

    // ---- what the model objects share (all called holding the provider's lock)

    void checkInService() throws InvalidStateException {
        if (myState == SHUTDOWN) {
            throw new InvalidStateException("The provider " + myName + " is shut down");
        }
    }

    /** the address of this provider, or null */
    StandInAddress own(Address address) {
        return address instanceof StandInAddress && ((StandInAddress) address).myProvider == this
            ? (StandInAddress) address : null;
    }

    /** the call of this provider, or null */
    StandInCall own(Call call) {
        return call instanceof StandInCall && ((StandInCall) call).myProvider == this ? (StandInCall) call : null;
    }

    /** the terminal connection of this provider, or null */
    StandInTerminalConnection own(TerminalConnection terminalConnection) {
        return terminalConnection instanceof StandInTerminalConnection
            && ((StandInTerminalConnection) terminalConnection).myConnection.myCall.myProvider == this
            ? (StandInTerminalConnection) terminalConnection : null;
    }

    /** a new connection of the call at the address; an idle call becomes active */
    StandInConnection addConnection(StandInCall call, StandInAddress address) {
        if (call.myState == Call.IDLE) {
            call.myState = Call.ACTIVE;
            callEvent(CallActiveEv.class, call);
        }
        StandInConnection connection = new StandInConnection(call, address);
        call.myConnections.add(connection);
        address.myConnections.add(connection);
        // the call observers of the address and its terminal observe every call that touches it
        call.addObservers(address.myCallObservers);
        call.addObservers(address.myTerminal.myCallObservers);
        connectionEvent(ConnCreatedEv.class, connection);
        return connection;
    }

    /** a new connection of the call at the address whose terminal talks */
    StandInConnection addTalkingParty(StandInCall call, StandInAddress address) {
        StandInConnection connection = addConnection(call, address);
        setConnectionState(connection, CallControlConnection.ESTABLISHED);
        addTerminalConnection(connection, address.myTerminal, CallControlTerminalConnection.TALKING);
        return connection;
    }

    void setConnectionState(StandInConnection connection, int callControlState) {
        int before = connection.getState();
        connection.myCallControlState = callControlState;
        int after = connection.getState();
        if (after == before) {
            return;
        }
        switch (after) {
            case Connection.INPROGRESS -> connectionEvent(ConnInProgressEv.class, connection);
            case Connection.ALERTING -> connectionEvent(ConnAlertingEv.class, connection);
            case Connection.CONNECTED -> connectionEvent(ConnConnectedEv.class, connection);
            case Connection.DISCONNECTED -> connectionEvent(ConnDisconnectedEv.class, connection);
            case Connection.FAILED -> connectionEvent(ConnFailedEv.class, connection);
            default -> { }
        }
    }

    StandInTerminalConnection addTerminalConnection(StandInConnection connection, StandInTerminal terminal,
            int callControlState) {
        StandInTerminalConnection terminalConnection = new StandInTerminalConnection(connection, terminal);
        connection.myTerminalConnections.add(terminalConnection);
        terminal.myTerminalConnections.add(terminalConnection);
        terminalConnectionEvent(TermConnCreatedEv.class, terminalConnection);
        setTerminalConnectionState(terminalConnection, callControlState);
        return terminalConnection;
    }

    void setTerminalConnectionState(StandInTerminalConnection terminalConnection, int callControlState) {
        int before = terminalConnection.myCallControlState;
        terminalConnection.myCallControlState = callControlState;
        switch (callControlState) {
            case CallControlTerminalConnection.RINGING -> {
                terminalConnectionEvent(TermConnRingingEv.class, terminalConnection);
                if (terminalConnection.myTerminal.myAnswersItself) {
                    answerLater(terminalConnection);
                }
            }
            case CallControlTerminalConnection.TALKING -> terminalConnectionEvent(
                before == CallControlTerminalConnection.HELD ? CallCtlTermConnTalkingEv.class : TermConnActiveEv.class,
                terminalConnection);
            case CallControlTerminalConnection.HELD -> terminalConnectionEvent(CallCtlTermConnHeldEv.class, terminalConnection);
            case CallControlTerminalConnection.BRIDGED, CallControlTerminalConnection.INUSE ->
                terminalConnectionEvent(TermConnPassiveEv.class, terminalConnection);
            case CallControlTerminalConnection.DROPPED -> terminalConnectionEvent(TermConnDroppedEv.class, terminalConnection);
            default -> { }
        }
    }

    /** the device answers the ringing terminal connection a moment later, on the device thread */
    private void answerLater(StandInTerminalConnection terminalConnection) {
        myDevices.schedule(() -> {
            try {
                terminalConnection.answer();
            } catch (InvalidStateException excp) {
                // it stopped ringing meanwhile (answered, dropped or moved)
            }
        }, ANSWER_DELAY_MILLIS, TimeUnit.MILLISECONDS);
    }

    /**
     * Offers the call to the address (after its forwarding) as its kind of device takes it: a phone
     * or remote destination rings; a registered CTI port or route point is offered the call (it
     * rings at once with auto accept on, a route point with route callbacks asks them for a
     * route); an unregistered one, or one with do not disturb on, fails.
     */
    StandInConnection offer(StandInCall call, StandInAddress address, StandInAddress caller) {
        StandInAddress destination = forward(address, caller);
        StandInConnection connection = addConnection(call, destination);
        StandInTerminal terminal = destination.myTerminal;
        if (terminal.myState != CiscoTerminal.IN_SERVICE || destination.myDoNotDisturb) {
            setConnectionState(connection, CallControlConnection.FAILED);
        } else if (!(terminal instanceof CiscoBaseMediaTerminal)) {
            alert(connection);
        } else if (destination instanceof StandInAddress.Route
                && !((StandInAddress.Route) destination).myRouteCallbacks.isEmpty()) {
            setConnectionState(connection, CallControlConnection.OFFERED);
            requestRoute(connection, (StandInAddress.Route) destination, caller);
        } else if (destination.myAutoAccept == StandInAddress.AUTOACCEPT_ON) {
            alert(connection);
        } else {
            setConnectionState(connection, CallControlConnection.OFFERED);
        }
        return connection;
    }

    /** the connection alerts and its terminal rings */
    void alert(StandInConnection connection) {
        setConnectionState(connection, CallControlConnection.ALERTING);
        addTerminalConnection(connection, connection.myAddress.myTerminal, CallControlTerminalConnection.RINGING);
    }

    /** where a call from the caller to the address ends up after the forwarding instructions */
    private StandInAddress forward(StandInAddress address, StandInAddress caller) {
        StandInAddress destination = address;
        // one hop per address at most, so forwarding in a circle ends
        for (int hop = 0; hop < myAddresses.size(); hop++) {
            StandInAddress next = null;
            for (CallControlForwarding instruction : destination.myForwarding) {
                boolean forCaller = instruction.getCaller() == null
                    || caller != null && instruction.getCaller().equals(caller.getName());
                boolean applies = instruction.getType() == CallControlForwarding.FORWARD_UNCONDITIONALLY
                    || instruction.getType() == CallControlForwarding.FORWARD_ON_BUSY && destination.isBusy();
                // every call here is internal
                if (forCaller && applies && instruction.getInternalCalls()) {
                    next = myAddresses.get(instruction.getDestinationAddress());
                    break;
                }
            }
            if (next == null) {
                return destination;
            }
            destination = next;
        }
        return destination;
    }

    /** each route callback of the route point gets a route request, on the device thread */
    private void requestRoute(StandInConnection connection, StandInAddress.Route routeAddress, StandInAddress caller) {
        RouteEvent routeEvent = (RouteEvent) StandInEvent.create(RouteEvent.class, routeAddress, connection.toString(),
            "getRouteSession", connection.newRouteSession(), "getCurrentRouteAddress", routeAddress,
            "getCallingAddress", caller);
        for (RouteCallback callback : routeAddress.myRouteCallbacks) {
            myDevices.execute(() -> {
                try {
                    callback.routeEvent(routeEvent);
                } catch (RuntimeException | Error excp) {
                    System.out.println("Exception in a route callback of the stand-in provider " + myName + ": " + excp);
                }
            });
        }
    }

    /** the connection leaves its call: its terminal connections are dropped, it is disconnected */
    void dropConnection(StandInConnection connection) {
        for (StandInTerminalConnection terminalConnection : connection.liveTerminalConnections()) {
            setTerminalConnectionState(terminalConnection, CallControlTerminalConnection.DROPPED);
        }
        setConnectionState(connection, CallControlConnection.DISCONNECTED);
    }

    /** ends the call when fewer than two parties are left on it (a parked call keeps its one party) */
    void checkCallEnd(StandInCall call) {
        int parties = call.liveConnections().size();
        if (parties < 2 && !(parties == 1 && call.myParkNumber != null)) {
            endCall(call);
        }
    }

    /** every party leaves the call, it becomes invalid, and the calls monitoring it end too */
    void endCall(StandInCall call) {
        for (StandInConnection connection : call.liveConnections()) {
            dropConnection(connection);
        }
        call.myState = Call.INVALID;
        callEvent(CallInvalidEv.class, call);
        myCalls.remove(call);
        if (call.myParkNumber != null) {
            myParkedCalls.remove(call.myParkNumber);
            call.myParkNumber = null;
        }
        for (StandInCall monitor : new ArrayList<>(myCalls)) {
            if (monitor.myMonitoredCall == call && monitor.myState == Call.ACTIVE) {
                endCall(monitor);
            }
        }
    }

    // ---- events

    void callEvent(Class<?> type, StandInCall call) {
        event(type, call, call.toString(), "getCall", call, "getProvider", this);
    }

    void connectionEvent(Class<?> type, StandInConnection connection) {
        event(type, connection.myCall, connection.myAddress + " " + connection.myCall, "getCall", connection.myCall,
            "getConnection", connection, "getAddress", connection.myAddress, "getProvider", this);
    }

    void terminalConnectionEvent(Class<?> type, StandInTerminalConnection terminalConnection) {
        StandInConnection connection = terminalConnection.myConnection;
        event(type, connection.myCall, terminalConnection.myTerminal + " " + connection.myAddress + " " + connection.myCall,
            "getCall", connection.myCall, "getConnection", connection, "getTerminalConnection", terminalConnection,
            "getAddress", connection.myAddress, "getTerminal", terminalConnection.myTerminal, "getProvider", this);
    }

    /** an address event, unless the address's filter turns its kind off */
    void addressEvent(Class<?> type, StandInAddress address) {
        if (address.myFilter != null
                && (type == CiscoAddrInServiceEv.class && !address.myFilter.getCiscoAddrInServiceEvFilter()
                    || type == CiscoAddrOutOfServiceEv.class && !address.myFilter.getCiscoAddrOutOfServiceEvFilter())) {
            return;
        }
        event(type, address, address.getName(), "getAddress", address, "getProvider", this);
    }

    void terminalEvent(Class<?> type, StandInTerminal terminal) {
        event(type, terminal, terminal.getName(), "getTerminal", terminal, "getProvider", this);
    }

    private void event(Class<?> type, Object observed, String details, Object... namesAndValues) {
        myPendingEvents.computeIfAbsent(observed, key -> new ArrayList<>())
            .add(StandInEvent.create(type, observed, details, namesAndValues));
    }

    /**
     * Ends an action: adds the device state events of the terminals whose device state changed,
     * then queues the action's events for the event thread: call events to the call observers,
     * then address, terminal and provider events.
     */
    void commit() {
        for (StandInTerminal terminal : myTerminals.values()) {
            int deviceState = terminal.getDeviceState();
            if (deviceState != terminal.myReportedDeviceState) {
                terminal.myReportedDeviceState = deviceState;
                if (terminal.reportsDeviceState(deviceState)) {
                    terminalEvent(DEVICE_STATE_EVENTS[deviceState], terminal);
                }
            }
        }
        for (Class<?> kind : new Class<?>[] {StandInCall.class, StandInAddress.class, StandInTerminal.class, StandInProvider.class}) {
            for (Map.Entry<Object, List<Object>> batch : myPendingEvents.entrySet()) {
                if (kind.isInstance(batch.getKey())) {
                    queue(batch.getKey(), batch.getValue());
                }
            }
        }
        myPendingEvents.clear();
    }

    /** one delivery per observer of the object; an observer removed meanwhile gets nothing */
    private void queue(Object observed, List<Object> events) {
        if (observed instanceof StandInCall call) {
            CallEv[] list = events.toArray(new CallEv[0]);
            for (CallObserver observer : call.myObservers) {
                myEventQueue.add(() -> {
                    if (call.myObservers.contains(observer)) {
                        observer.callChangedEvent(list);
                    }
                });
            }
        } else if (observed instanceof StandInAddress address) {
            AddrEv[] list = events.toArray(new AddrEv[0]);
            for (AddressObserver observer : address.myObservers) {
                myEventQueue.add(() -> {
                    if (address.myObservers.contains(observer)) {
                        observer.addressChangedEvent(list);
                    }
                });
            }
        } else if (observed instanceof StandInTerminal terminal) {
            TermEv[] list = events.toArray(new TermEv[0]);
            for (TerminalObserver observer : terminal.myObservers) {
                myEventQueue.add(() -> {
                    if (terminal.myObservers.contains(observer)) {
                        observer.terminalChangedEvent(list);
                    }
                });
            }
        } else {
            ProvEv[] list = events.toArray(new ProvEv[0]);
            for (ProviderObserver observer : myObservers) {
                myEventQueue.add(() -> {
                    if (myObservers.contains(observer)) {
                        observer.providerChangedEvent(list);
                    }
                });
            }
        }
    }

    /** the event thread: hands the queued events to the observers, in order */
    private void deliverEvents() {
        while (true) {
            Runnable delivery;
            try {
                delivery = myEventQueue.take();
            } catch (InterruptedException excp) {
                return;
            }
            try {
                delivery.run();
            } catch (RuntimeException | Error excp) {
                System.out.println("Exception in an observer of the stand-in provider " + myName + ": " + excp);
            }
        }
    }

    /** a free park number, or null */
    String freeParkNumber() {
        for (String number : myParkNumbers) {
            if (!myParkedCalls.containsKey(number)) {
                return number;
            }
        }
        return null;
    }
}

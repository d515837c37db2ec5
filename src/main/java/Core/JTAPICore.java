package Core;

import Core.Observers.YottaAddressObserver;
import Core.Observers.YottaCallObserver;
import Core.Observers.YottaObserver;
import Core.Observers.YottaProviderObserver;
import Core.Observers.YottaRouteCallBack;
import Core.Observers.YottaTerminalObserver;

import GUI.JTAPIPanel;

import com.cisco.jtapi.extensions.CiscoBaseMediaTerminal;
import com.cisco.jtapi.extensions.CiscoMediaCapability;
import com.cisco.jtapi.extensions.CiscoMediaTerminal;
import com.cisco.jtapi.extensions.CiscoRouteTerminal;
import com.cisco.jtapi.extensions.CiscoTerminal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.telephony.Call;
import javax.telephony.JtapiPeerFactory;
import javax.telephony.Provider;
import javax.telephony.Terminal;

/**
 * The hub every panel and menu holds: the provider, the main panel, the shared standard
 * observers, the observers added to each object and the calls the program keeps track of.
 */
public class JTAPICore {
    public Provider myProvider;
    // the provider string the program was started with
    public String myProviderString;
    public JTAPIPanel myPanel;
    public TerminalControlCenter myTerminalControlCenter;
    public YottaCallObserver stdCallOb;
    public YottaAddressObserver stdAddressOb;
    public YottaTerminalObserver stdTerminalOb;
    public YottaProviderObserver stdProviderOb;

    // the observers added to each provider, address, terminal and call, in the order added
    private HashMap<Object, List<YottaObserver>> myObservers = new HashMap<>();
    // the calls shown under "Call(s)"
    private List<Call> myCalls = new ArrayList<>();

    public JTAPICore(Provider provider, String providerString) {
        myProvider = provider;
        myProviderString = providerString;

        // the shared observers the menus add as "Standard"
        stdCallOb = new YottaCallObserver(this);
        stdAddressOb = new YottaAddressObserver(this);
        stdTerminalOb = new YottaTerminalObserver(this);
        stdProviderOb = new YottaProviderObserver(this);
        stdCallOb.setType(YottaObserver.STANDARD);
        stdAddressOb.setType(YottaObserver.STANDARD);
        stdTerminalOb.setType(YottaObserver.STANDARD);
        stdProviderOb.setType(YottaObserver.STANDARD);

        myTerminalControlCenter = new TerminalControlCenter();

        // the panel is built last: its tree and forms read the core
        myPanel = new JTAPIPanel(this);
    }

    /** the observers added to the provider, address, terminal or call */
    public List<YottaObserver> getObservers(Object target) {
        List<YottaObserver> observers = myObservers.get(target);
        if (observers == null) {
            return new ArrayList<>();
        }
        return observers;
    }

    /** the calls the core keeps track of */
    public List<Call> getCalls() {
        return myCalls;
    }

    /** adds the observer to the object selected in the tree */
    public void handleAddObserver(YottaObserver observer) {
        handleAddObserver(myPanel.myTree.getSelectedObject(), observer);
    }

    /** registers the observer with the object and shows it under the object */
    public void handleAddObserver(Object target, YottaObserver observer) {
        try {
            observer.addTo(target);
            List<YottaObserver> observers = myObservers.get(target);
            if (observers == null) {
                observers = new ArrayList<>();
                myObservers.put(target, observers);
            }
            // an observer added again stays registered once
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
            myPanel.myTree.refresh();
        } catch (Exception excp) {
            processException(excp);
        }
    }

    /** adds the observer to each of the objects */
    public void handleAddObservers(YottaObserver observer, Object[] targets) {
        for (int i = 0; targets != null && i < targets.length; i++) {
            handleAddObserver(targets[i], observer);
        }
    }

    /**
     * Adds a new observer of its own to the object selected in the tree; a route callback on a
     * route address registers there through its addTo.
     */
    public void handleAddSpecialObserver(YottaObserver observer) {
        handleAddObserver(myPanel.myTree.getSelectedObject(), observer);
    }

    /** takes the observer selected in the tree off the object it is shown under */
    public void handleRemoveObserver() {
        try {
            TreePath selectedPath = myPanel.myTree.getSelectionPath();
            YottaObserver observer = (YottaObserver) myPanel.myTree.getSelectedObject();
            Object target = ((DefaultMutableTreeNode) selectedPath.getParentPath().
                getLastPathComponent()).getUserObject();
            observer.removeFrom(target);
            getObservers(target).remove(observer);
            myPanel.myTree.refresh();
        } catch (Exception excp) {
            processException(excp);
        }
    }

    /** renames the observer selected in the tree */
    public void handleRenameObserver(String newName) {
        try {
            ((YottaObserver) myPanel.myTree.getSelectedObject()).changeName(newName);
            myPanel.myTree.refresh();
        } catch (Exception excp) {
            processException(excp);
        }
    }

    /** shows the call under "Call(s)" */
    public void handleCreateCall(Call call) {
        if (!myCalls.contains(call)) {
            myCalls.add(call);
        }
        myPanel.myTree.refresh();
    }

    /** takes the call and its observers out of the view */
    public void handleDeleteCall(Call call) {
        myCalls.remove(call);
        myObservers.remove(call);
        myPanel.myTree.refresh();
    }

    /** shows the prompt of the route callback selected in the tree again */
    public void handleReconfigureCallBack() {
        try {
            ((YottaRouteCallBack) myPanel.myTree.getSelectedObject()).setPromptVisible(true);
        } catch (Exception excp) {
            processException(excp);
        }
    }

    /** registers the CTI port selected in the tree */
    public void handleRegisterCiscoMediaTerminal() {
        try {
            registerTerminal((CiscoMediaTerminal) myPanel.myTree.getSelectedObject());
        } catch (Exception excp) {
            processException(excp);
        }
        myPanel.myTree.refresh();
    }

    /** registers the route point selected in the tree */
    public void handleRegisterCiscoRouteTerminal() {
        try {
            registerTerminal((CiscoRouteTerminal) myPanel.myTree.getSelectedObject());
        } catch (Exception excp) {
            processException(excp);
        }
        myPanel.myTree.refresh();
    }

    /** registers every CTI port of the provider that is out of service */
    public void handleRegisterAllCiscoMediaTerminals() {
        try {
            Terminal[] terminals = myProvider.getTerminals();
            for (int i = 0; terminals != null && i < terminals.length; i++) {
                if (terminals[i] instanceof CiscoMediaTerminal
                        && ((CiscoMediaTerminal) terminals[i]).getState() == CiscoTerminal.OUT_OF_SERVICE) {
                    registerTerminal((CiscoMediaTerminal) terminals[i]);
                }
            }
        } catch (Exception excp) {
            processException(excp);
        }
        myPanel.myTree.refresh();
    }

    /** shows the exception in an error dialog, on the event thread, and on the console */
    public void processException(Exception excp) {
        final String message = excp.getMessage() != null ? excp.getMessage() : excp.toString();
        Runnable showDialog = new Runnable() {
            public void run() {
                JOptionPane.showMessageDialog(null, message, "Exception", JOptionPane.ERROR_MESSAGE);
            }
        };
        if (SwingUtilities.isEventDispatchThread()) {
            showDialog.run();
        } else {
            SwingUtilities.invokeLater(showDialog);
        }
        System.out.println("Exception: " + excp.toString());
    }

    /** shuts the provider down and shows it */
    public void shutdown() {
        try {
            myProvider.shutdown();
        } catch (Exception excp) {
            processException(excp);
        }
        myPanel.myTree.refresh();
    }

    /** builds the panel again; a shut-down provider is first got again from the peer, without its observers and calls */
    public void handleRestart() {
        try {
            if (myProvider.getState() == Provider.SHUTDOWN) {
                myProvider = JtapiPeerFactory.getJtapiPeer(null).getProvider(myProviderString);
                myObservers.clear();
                myCalls.clear();
            }
        } catch (Exception excp) {
            processException(excp);
        }
        myPanel.restartPanel();
    }

    /** switches the tree's list between the addresses and the terminals */
    public void flip() {
        myPanel.myTree.flip();
    }

    /** registers the media or route terminal with one capability: payload 4 (G711ULAW64K), up to 20 frames a packet */
    private void registerTerminal(CiscoBaseMediaTerminal terminal) throws Exception {
        terminal.register(new CiscoMediaCapability[] {new CiscoMediaCapability(4, 20)});
    }
}

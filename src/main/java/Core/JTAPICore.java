package Core;

import Core.Observers.YottaAddressObserver;
import Core.Observers.YottaCallObserver;
import Core.Observers.YottaObserver;
import Core.Observers.YottaProviderObserver;
import Core.Observers.YottaTerminalObserver;

import GUI.JTAPIPanel;

import javax.telephony.Call;
import javax.telephony.Provider;

/**
 * The hub every panel and menu holds: the provider, the main panel, the shared standard
 * observers, the observers added to each object and the calls the program keeps track of.
 */
public class JTAPICore {
    public Provider myProvider;
    public JTAPIPanel myPanel;
    public TerminalControlCenter myTerminalControlCenter;
    public YottaCallObserver stdCallOb;
    public YottaAddressObserver stdAddressOb;
    public YottaTerminalObserver stdTerminalOb;
    public YottaProviderObserver stdProviderOb;

    public JTAPICore(Provider provider) {
        myProvider = provider;
    }

    public void handleAddObserver(YottaObserver observer) {
    }

    public void handleAddObserver(Object target, YottaObserver observer) {
    }

    public void handleAddObservers(YottaObserver observer, Object[] targets) {
    }

    public void handleAddSpecialObserver(YottaObserver observer) {
    }

    public void handleRemoveObserver() {
    }

    public void handleRenameObserver(String newName) {
    }

    public void handleCreateCall(Call call) {
    }

    public void handleDeleteCall(Call call) {
    }

    public void handleReconfigureCallBack() {
    }

    public void handleRegisterCiscoMediaTerminal() {
    }

    public void handleRegisterCiscoRouteTerminal() {
    }

    public void handleRegisterAllCiscoMediaTerminals() {
    }

    public void processException(Exception excp) {
    }

    public void shutdown() {
    }

    public void flip() {
    }
}

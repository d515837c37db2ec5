/*
 * Maps a tree node's user object to its popup menu: the list nodes are matched by their label
 * string, and all other objects by their runtime type. Fifteen menus, each given the same core,
 * are built once in the constructor. getMenu hands back those same instances on every call rather
 * than new ones. The lookup is one if-else chain in fixed order, so the first matching type wins,
 * and null, any other label or any other type yields null.
 */
package GUI.Tree;

import Core.JTAPICore;
import Core.Observers.YottaObserver;
import Core.Observers.YottaRouteCallBack;

import GUI.PopUpMenu.AddrTermListPopUpMenu;
import GUI.PopUpMenu.AddressPopUpMenu;
import GUI.PopUpMenu.CallListPopUpMenu;
import GUI.PopUpMenu.CallPopUpMenu;
import GUI.PopUpMenu.CiscoMediaTerminalPopUpMenu;
import GUI.PopUpMenu.CiscoRemoteTerminalPopUpMenu;
import GUI.PopUpMenu.CiscoRouteTerminalPopUpMenu;
import GUI.PopUpMenu.ConnectionPopUpMenu;
import GUI.PopUpMenu.ObserverPopUpMenu;
import GUI.PopUpMenu.ProviderPopUpMenu;
import GUI.PopUpMenu.RouteAddressPopUpMenu;
import GUI.PopUpMenu.RouteCallBackPopUpMenu;
import GUI.PopUpMenu.TerminalConnectionPopUpMenu;
import GUI.PopUpMenu.TerminalListPopUpMenu;
import GUI.PopUpMenu.TerminalPopUpMenu;
import GUI.PopUpMenu.YottaPopUpMenu;

import com.cisco.jtapi.extensions.CiscoMediaTerminal;
import com.cisco.jtapi.extensions.CiscoRemoteTerminal;
import com.cisco.jtapi.extensions.CiscoRouteTerminal;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.Connection;
import javax.telephony.Provider;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.callcenter.RouteAddress;

/** Looks up the popup menu of a tree object, by its type or its list label. */
public class JTAPITreeLUT {
    // one menu of each kind, made once
    private ProviderPopUpMenu myProviderMenu;
    private AddrTermListPopUpMenu myAddressListMenu;
    private TerminalListPopUpMenu myTerminalListMenu;
    private CallListPopUpMenu myCallListMenu;
    private AddressPopUpMenu myAddressMenu;
    private RouteAddressPopUpMenu myRouteAddressMenu;
    private TerminalPopUpMenu myTerminalMenu;
    private CiscoMediaTerminalPopUpMenu myMediaTerminalMenu;
    private CiscoRouteTerminalPopUpMenu myRouteTerminalMenu;
    private CiscoRemoteTerminalPopUpMenu myRemoteTerminalMenu;
    private CallPopUpMenu myCallMenu;
    private ConnectionPopUpMenu myConnectionMenu;
    private TerminalConnectionPopUpMenu myTerminalConnectionMenu;
    private ObserverPopUpMenu myObserverMenu;
    private RouteCallBackPopUpMenu myRouteCallBackMenu;

    /**
     * Every menu is created here, eagerly and with the one core passed in, so building a lookup
     * builds all fifteen menus, including any that are never shown.
     */
    public JTAPITreeLUT(JTAPICore core) {
        myProviderMenu = new ProviderPopUpMenu(core);
        myAddressListMenu = new AddrTermListPopUpMenu(core);
        myTerminalListMenu = new TerminalListPopUpMenu(core);
        myCallListMenu = new CallListPopUpMenu(core);
        myAddressMenu = new AddressPopUpMenu(core);
        myRouteAddressMenu = new RouteAddressPopUpMenu(core);
        myTerminalMenu = new TerminalPopUpMenu(core);
        myMediaTerminalMenu = new CiscoMediaTerminalPopUpMenu(core);
        myRouteTerminalMenu = new CiscoRouteTerminalPopUpMenu(core);
        myRemoteTerminalMenu = new CiscoRemoteTerminalPopUpMenu(core);
        myCallMenu = new CallPopUpMenu(core);
        myConnectionMenu = new ConnectionPopUpMenu(core);
        myTerminalConnectionMenu = new TerminalConnectionPopUpMenu(core);
        myObserverMenu = new ObserverPopUpMenu(core);
        myRouteCallBackMenu = new RouteCallBackPopUpMenu(core);
    }

    /** the menu of the object, or null when it has none; subtypes are looked up before their base types */
    public YottaPopUpMenu getMenu(Object obj) {
        if (obj instanceof String) {
            // the list nodes are known by their labels
            if (obj.equals("Address(es)")) {
                // The Address(es) node gets the AddrTermListPopUpMenu, while the Terminal(s) label
                // below gets the separate TerminalListPopUpMenu.
                return myAddressListMenu;
            } else if (obj.equals("Terminal(s)")) {
                return myTerminalListMenu;
            } else if (obj.equals("Call(s)")) {
                return myCallListMenu;
            }
        } else if (obj instanceof YottaRouteCallBack) {
            // Checked ahead of YottaObserver, so an object of both types gets the route callback
            // menu, because the first match returns.
            return myRouteCallBackMenu;
        } else if (obj instanceof YottaObserver) {
            return myObserverMenu;
        } else if (obj instanceof Provider) {
            return myProviderMenu;
        } else if (obj instanceof RouteAddress) {
            // A RouteAddress is also an Address, so this test must stay ahead of the Address one,
            // or route addresses would get the plain address menu.
            return myRouteAddressMenu;
        } else if (obj instanceof Address) {
            return myAddressMenu;
        } else if (obj instanceof CiscoMediaTerminal) {
            // The three Cisco terminal checks come before the plain Terminal check, so an object
            // of a Cisco type that is also a Terminal gets its Cisco menu, and only other
            // terminals reach myTerminalMenu.
            return myMediaTerminalMenu;
        } else if (obj instanceof CiscoRouteTerminal) {
            return myRouteTerminalMenu;
        } else if (obj instanceof CiscoRemoteTerminal) {
            return myRemoteTerminalMenu;
        } else if (obj instanceof Terminal) {
            return myTerminalMenu;
        } else if (obj instanceof Call) {
            return myCallMenu;
        } else if (obj instanceof Connection) {
            return myConnectionMenu;
        } else if (obj instanceof TerminalConnection) {
            return myTerminalConnectionMenu;
        }
        // Reached for null, since instanceof is false for null, and also for an unmatched label or
        // an object of any other type; the caller then has no menu to show.
        return null;
    }
}

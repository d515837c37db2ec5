/*
 * Builds the base menu for Addresses and Terminals: an "Add Observer" submenu holding a standard
 * and a special call-observer item. AddressPopUpMenu extends this class and adds its own items to
 * the same submenu. show picks the state of the selected object and passes it to the state-based
 * show, so the items registered for that state are the ones offered.
 */
package GUI.PopUpMenu;

import Core.JTAPICore;
import Core.Observers.YottaCallObserver;

import com.cisco.jtapi.extensions.CiscoAddress;
import com.cisco.jtapi.extensions.CiscoTerminal;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.telephony.Address;
import javax.telephony.Terminal;

/**
 * PopUpMenu offering call observers for an Address or a Terminal
 */
public class CallObserverPopUpMenu extends YottaPopUpMenu {
    protected JMenu addObservers;
    protected JMenuItem addCallObserver;
    protected JMenuItem addSpCallObserver;

    /*-------------------------------------------------------
     Constructor
    --------------------------------------------------------*/
    public CallObserverPopUpMenu(JTAPICore core) {
        super(core);
        initializeMenuItems();
    }

    /*-------------------------------------------------------
     initializeMenuItems
    -------------------------------------------------------*/
    protected void initializeMenuItems() {
        // The submenu is created during the constructor. Subclasses can add to addObservers only
        // in their own initialization, which runs after super(core) returns.
        addObservers = new JMenu("Add Observer");
        addCallObserver = new JMenuItem("Standard Call Observer");
        addSpCallObserver = new JMenuItem("Special Call Observer");

        // add menu items to sub menu
        addAlwaysVisibleMenuItem(addObservers);
        addAlwaysVisibleMenuItem(addCallObserver);
        addAlwaysVisibleMenuItem(addSpCallObserver);
        addObservers.add(addCallObserver);
        addObservers.add(addSpCallObserver);
        // The separator sits after the two call items, so entries added later by subclasses appear
        // below it.
        addObservers.addSeparator();

        // initialize the listeners
        initializeListeners();
    }

    /*-------------------------------------------------------
     initializeListeners
    -------------------------------------------------------*/
    private void initializeListeners() {
        addCallObserver.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Uses the core's shared stdCallOb, while the special item below builds a new
                // YottaCallObserver on each click.
                myCore.handleAddObserver(myCore.stdCallOb);
            }
        });

        addSpCallObserver.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                myCore.handleAddSpecialObserver(
                    new YottaCallObserver(myCore));
            }
        });
    }

    /*-------------------------------------------------------
     show - shows the menu items for the state of the
     selected Terminal or Address
    --------------------------------------------------------*/
    public void show(Object obj, Component Invoker, int x, int y) {
        // Terminal is checked before Address. A Terminal must be a CiscoTerminal and an Address a
        // CiscoAddress for the casts to succeed; for any other object, no menu is shown.
        if (obj instanceof Terminal)
        {
            show(((CiscoTerminal) obj).getState(), Invoker, x, y);}
        else if (obj instanceof Address)
        {
            show(((CiscoAddress) obj).getState(), Invoker, x, y);}
    }
}

/*
 * Extends the Terminal menu for CiscoMediaTerminal objects. It adds a media-terminal observer item
 * to the inherited "Add Observer" submenu, adds a Register item, and takes termCtl out of the
 * always-visible items. Both new actions go straight to the core, and show passes the media
 * terminal's state to the state-based show.
 */
package GUI.PopUpMenu;

import Core.JTAPICore;
import Core.Observers.YottaMediaTerminalObserver;

import com.cisco.jtapi.extensions.CiscoMediaTerminal;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * PopUp menu specific to a CiscoMediaTerminal
 */
public class CiscoMediaTerminalPopUpMenu extends TerminalPopUpMenu {

    protected JMenuItem addMediaTerminalObserver;
    protected JMenuItem register;

    /*-------------------------------------------------------
     Constructor
    --------------------------------------------------------*/
    public CiscoMediaTerminalPopUpMenu(JTAPICore core) {
        // addObservers and termCtl come from the superclass, so this must run after super(core)
        // has built them.
        super(core);
        initializeMediaTerminalMenuItems();
    }

    /*-------------------------------------------------------
     initializeMediaTerminalMenuItems
    --------------------------------------------------------*/
    protected void initializeMediaTerminalMenuItems() {
        addMediaTerminalObserver = new JMenuItem("Media Terminal Observer");
        register = new JMenuItem("Register");

        // add the menu items to the jmenu
        addAlwaysVisibleMenuItem(addMediaTerminalObserver);
        addAlwaysVisibleMenuItem(register);
        // Each click builds a new YottaMediaTerminalObserver and passes it to
        // handleAddSpecialObserver.
        addObservers.add(addMediaTerminalObserver);

        // remove the ctl menu item
        removeAlwaysVisibleMenuItem(termCtl);

        // initialize the listeners
        initializeListeners();
    }

    /*-------------------------------------------------------
     initializeListeners
    -------------------------------------------------------*/
    private void initializeListeners() {
        addMediaTerminalObserver.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                myCore.handleAddSpecialObserver(
                    new YottaMediaTerminalObserver(myCore));
            }
        });

        register.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Registration needs no input here; the core decides which terminal is registered.
                myCore.handleRegisterCiscoMediaTerminal();
            }
        });
    }

    /*-------------------------------------------------------
     show
    --------------------------------------------------------*/
    public void show(Object obj, Component Invoker, int x, int y) {
        // obj must be a CiscoMediaTerminal; its state chooses the shown items.
        super.show(((CiscoMediaTerminal) obj).getState(), Invoker, x, y);
    }
}

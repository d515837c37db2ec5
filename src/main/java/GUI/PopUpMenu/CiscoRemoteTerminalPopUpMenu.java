/*
 * Gives CiscoRemoteTerminal objects the Terminal menu unchanged, with no items or listeners of its
 * own. The only difference is that show reads the state from the CiscoRemoteTerminal and passes it
 * to the state-based show.
 */
package GUI.PopUpMenu;

import Core.JTAPICore;

import com.cisco.jtapi.extensions.CiscoRemoteTerminal;

import java.awt.Component;

import javax.swing.JMenuItem;

/**
 * PopUp menu specific to a CiscoRemoteTerminal
 */
public class CiscoRemoteTerminalPopUpMenu extends TerminalPopUpMenu {

    protected JMenuItem addTerminalObserver;
    protected JMenuItem register;

    /*-------------------------------------------------------
     Constructor
    --------------------------------------------------------*/
    public CiscoRemoteTerminalPopUpMenu(JTAPICore core) {
        super(core);
        initializeRemoteTerminalMenuItems();
    }

    /*-------------------------------------------------------
     initializeRemoteTerminalMenuItems
    --------------------------------------------------------*/
    protected void initializeRemoteTerminalMenuItems() {
        // initialize the listeners
        initializeListeners();
    }

    /*-------------------------------------------------------
     initializeListeners
    -------------------------------------------------------*/
    private void initializeListeners() {
        // no remote terminal specific listeners
    }

    /*-------------------------------------------------------
     show
    --------------------------------------------------------*/
    public void show(Object obj, Component Invoker, int x, int y) {
        // obj must be a CiscoRemoteTerminal; its state chooses which of the inherited Terminal
        // items are shown.
        super.show(((CiscoRemoteTerminal) obj).getState(), Invoker, x, y);
    }
}

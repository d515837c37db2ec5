/*
 * Builds the right-click menu for the Addresses list and the Terminals list: three items are
 * registered as always visible, and each gets a listener that acts on every Address or Terminal
 * the provider reports. "Add Call Observers" and "Add Observers" decide which list they act on by
 * asking the tree which of the two list nodes exists. They then hand the core's shared observer
 * and the whole provider array to handleAddObservers and refresh that node. Errors go to the
 * core's processException and are also printed to standard output.
 */
package GUI.PopUpMenu;

import Core.JTAPICore;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * Pop up menu specific to the list of Addresses and list of Terminals
 */
public class AddrTermListPopUpMenu extends YottaPopUpMenu {
    protected JMenuItem addCallObservers;
    protected JMenuItem addObservers;
    protected JMenuItem flip;

    /*-------------------------------------------------------
     Constructor
    --------------------------------------------------------*/
    public AddrTermListPopUpMenu(JTAPICore core) {
        super(core);
        // The items and their listeners can only be built here, after super(core), because the
        // listeners read myCore when they fire.
        initializeMenuItems();
    }

    /*-------------------------------------------------------
     initializeMenuItems
    -------------------------------------------------------*/
    private void initializeMenuItems() {
        addCallObservers = new JMenuItem("Add Call Observers");
        addObservers = new JMenuItem("Add Observers");
        flip = new JMenuItem("Flip");

        // add the menu items to the jmenu
        addAlwaysVisibleMenuItem(flip);
        addAlwaysVisibleMenuItem(addCallObservers);
        addAlwaysVisibleMenuItem(addObservers);

        // initialize the listeners
        initializeListeners();
    }

    /*-------------------------------------------------------
     initializeListeners
    --------------------------------------------------------*/
    private void initializeListeners() {
        // Flip does no work here; the core's flip method decides what is switched.
        flip.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                myCore.flip();
            }
        });

        addCallObservers.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                try {
                    // The Address(es) node wins if both exist. If neither exists, the click does
                    // nothing and no error is shown.
                    if (myCore.myPanel.myTree.ObjectExists("Address(es)"))
                    {
                        // add all call observers to all addresses
                        myCore.handleAddObservers(
                            myCore.stdCallOb, myCore.myProvider.getAddresses());

                        // refresh the addresses
                        myCore.myPanel.myTree.updateNode("Address(es)");
                    }
                    else if (myCore.myPanel.myTree.ObjectExists("Terminal(s)"))
                    {
                        // add all call observers to all terminals
                        myCore.handleAddObservers(
                            myCore.stdCallOb, myCore.myProvider.getTerminals());

                        // refresh the terminals
                        myCore.myPanel.myTree.updateNode("Terminal(s)");
                    }
                }
                catch (Exception excp)
                {
                    // Any failure in the core call or the tree refresh ends up here, so a failed
                    // add also skips the node refresh.
                    myCore.processException(excp);
                    System.out.println("Exception in " +
                        "AddrTermListPopUpMenu.addCallObservers: " +
                        excp.toString());
                }
            }
        });

        // Works the same way as the call-observer item, but the observer depends on the list:
        // stdAddressOb for addresses, and stdTerminalOb for terminals.
        addObservers.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                try {
                    if (myCore.myPanel.myTree.ObjectExists("Address(es)"))
                    {
                        // add all address observers to all addresses
                        myCore.handleAddObservers(
                            myCore.stdAddressOb,
                            myCore.myProvider.getAddresses());

                        // refresh the addresses
                        myCore.myPanel.myTree.updateNode("Address(es)");
                    }
                    else if (myCore.myPanel.myTree.ObjectExists("Terminal(s)"))
                    {
                        // add all terminal observers to all terminals
                        myCore.handleAddObservers(
                            myCore.stdTerminalOb,
                            myCore.myProvider.getTerminals());

                        // refresh the terminals
                        myCore.myPanel.myTree.updateNode("Terminal(s)");
                    }
                }
                catch (Exception excp)
                {
                    myCore.processException(excp);
                    System.out.println("Exception in " +
                        "AddrTermListPopUpMenu.addCallObservers: " +
                        excp.toString());
                }
            }
        });
    }

    /*-------------------------------------------------------
     show
    --------------------------------------------------------*/
    public void show(Object obj, Component Invoker, int x, int y) {
        // obj is ignored because no item here depends on the state of a selected object; only the
        // icons are set before the menu is shown.
        setMenuIcons();
        show(Invoker, x, y);
    }
}

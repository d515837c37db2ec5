/*
 * Builds the right-click menu for one Call. Each item is registered against the Call states it
 * applies to, so show, which passes the selected call's state, offers only the matching actions.
 * Each listener reads the selected Call from the tree and, where input is needed, parses a typed
 * input dialog. It then calls the matching call or provider method. Every failure, including parse
 * errors and empty arrays, is caught and passed to processException.
 */
package GUI.PopUpMenu;

import Core.JTAPICore;

import com.cisco.jtapi.extensions.CiscoAddress;
import com.cisco.jtapi.extensions.CiscoCall;
import com.cisco.jtapi.extensions.CiscoProvider;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;

/**
 * PopUp menu specific to a call
 */
public class CallPopUpMenu extends YottaPopUpMenu {
    protected JMenuItem drop;
    protected JMenuItem delete;
    protected JMenuItem transfer;
    protected JMenuItem monitor;
    protected JMenuItem consult;
    protected JMenuItem connect;

    /*-------------------------------------------------------
     Constructor
    --------------------------------------------------------*/
    public CallPopUpMenu(JTAPICore core) {
        super(core);
        initializeMenuItems();
    }

    /*-------------------------------------------------------
     initializeMenuItems
    --------------------------------------------------------*/
    private void initializeMenuItems() {
        drop = new JMenuItem("Drop Call");
        delete = new JMenuItem("Delete Call");
        transfer = new JMenuItem("Blind Transfer");
        monitor = new JMenuItem("Monitor");
        consult = new JMenuItem("Consult");
        connect = new JMenuItem("Connect");

        // add the menu items to the correct places
        addJMenuItemToHash(Call.ACTIVE, drop);
        // The resulting menus are: ACTIVE gives drop, transfer and monitor; IDLE gives delete,
        // connect and consult; INVALID gives only delete.
        addJMenuItemToHash(Call.IDLE, delete);
        addJMenuItemToHash(Call.INVALID, delete);
        addJMenuItemToHash(Call.ACTIVE, transfer);
        addJMenuItemToHash(Call.ACTIVE, monitor);
        addJMenuItemToHash(Call.IDLE, connect);
        addJMenuItemToHash(Call.IDLE, consult);

        // initialize the listeners
        initializeListeners();
    }

    /*-------------------------------------------------------
     initializeListeners
    --------------------------------------------------------*/
    private void initializeListeners() {
        drop.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The selected object must be a CiscoCall; a bad cast is caught and reported like
                // a failed drop.
                try {
                    ((CiscoCall) myCore.myPanel.myTree.getSelectedObject()).
                        drop();
                }
                catch (Exception excp)
                {
                    myCore.processException(excp);
                    System.out.println("Exception in " +
                        "CallPopUpMenu.drop.actionPerformed: " +
                        excp.toString());
                }
            }
        });

        delete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                try {
                    // handleDeleteCall runs in both cases, so the call leaves the core even when
                    // the provider is not asked to delete it.
                    Call selectedCall = (Call) myCore.myPanel.
                        myTree.getSelectedObject();
                    // an invalid call is only removed from the view
                    if (selectedCall.getState() != Call.INVALID)
                    {
                        ((CiscoProvider) myCore.myProvider).
                            deleteCall(selectedCall);
                    }
                    myCore.handleDeleteCall(selectedCall);
                }
                catch (Exception excp)
                {
                    myCore.processException(excp);
                    System.out.println("Exception in " +
                        "CallPopUpMenu.delete.actionPerformed: " +
                        excp.toString());
                }
            }
        });

        transfer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                try {
                    // Cancel returns null and skips the transfer. Any other text, even an empty
                    // string, is passed as the destination.
                    String transferTo = JOptionPane.showInputDialog(null,
                        "Transfer To", "Transfer",JOptionPane.QUESTION_MESSAGE);
                    if (transferTo != null )
                    {
                        ((CiscoCall) myCore.myPanel.myTree.getSelectedObject()).
                            transfer(transferTo);
                    }
                }
                catch (Exception excp)
                {
                    myCore.processException(excp);
                    System.out.println("Exception in CallPopUpMenu." +
                        "transfer.actionPerformed: " + excp.toString());
                }
            }
        });

        monitor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                try {
                    // For example, entering 1000 monitors from the first Terminal of Address 1000.
                    // The target is the first terminal connection of the selected call's first
                    // connection.
                    String monitorAddr = JOptionPane.showInputDialog(null,
                        "Address to Monitor From","Monitor",
                        JOptionPane.QUESTION_MESSAGE);
                    if (monitorAddr != null )
                    {
                        Address monitorAddress = myCore.myProvider.
                            getAddress(monitorAddr);
                        // Index 0 is used without a length check, so an Address with no Terminals
                        // throws here and is reported through processException.
                        Terminal monitorTerm = monitorAddress.getTerminals()[0];
                        TerminalConnection toMonitor =
                            ((CiscoCall)myCore.myPanel.myTree.getSelectedObject()).
                                getConnections()[0].getTerminalConnections()[0];
                        // The monitoring call is given to the core before startMonitor is issued.
                        // If startMonitor then fails, that call stays in the core.
                        Call newCall = myCore.myProvider.createCall();
                        myCore.handleCreateCall(newCall);
                        ((CiscoCall) newCall).startMonitor(monitorTerm,
                            monitorAddress, toMonitor, 1, 3);
                    }
                }
                catch (Exception excp)
                {
                    myCore.processException(excp);
                    System.out.println("Exception in " +
                        "CallPopUpMenu.monitor.actionPerformed: " +
                        excp.toString());
                }
            }
        });

        consult.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                try
                {
                    // For example, typing "1000, 2000" consults 2000 from the first terminal
                    // connection of Address 1000's first connection. Commas and spaces both
                    // separate the two values.
                    String input = JOptionPane.showInputDialog(null,
                        "Address of Terminal Connection, Destination Address",
                        "Consult", JOptionPane.QUESTION_MESSAGE);
                    if (input != null )
                    {
                        CiscoCall curCall = (CiscoCall) myCore.myPanel.
                            myTree.getSelectedObject();
                        // Unlike connect, the token count is not checked. Input with one value
                        // throws from the second nextToken, and that exception is reported through
                        // processException.
                        StringTokenizer stk = new StringTokenizer (input);
                        CiscoAddress srcAddr = (CiscoAddress)
                            myCore.myProvider.getAddress(
                                stk.nextToken(", "));
                        TerminalConnection srcTermConn =
                            srcAddr.getConnections()[0].
                                getTerminalConnections()[0];
                        curCall.consult(srcTermConn,
                            stk.nextToken(", "));
                    }
                }
                catch (Exception excp)
                {
                    myCore.processException(excp);
                    System.out.println("Exception in " +
                        "CallPopUpMenu.consult.actionPerformed: " +
                        excp.toString());
                }
            }
        });

        connect.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                try 
                {
                    String input = JOptionPane.showInputDialog(null,
                        "Source Address, Destination Address", "Connect",
                        JOptionPane.QUESTION_MESSAGE);
                    if (input != null )
                    {
                        CiscoCall curCall =
                            (CiscoCall) myCore.myPanel.myTree.getSelectedObject();
                        // For example, "1000, 2000" and "1000 2000" both give two tokens. "1000"
                        // gives one and is rejected by the check below.
                        StringTokenizer stk = new StringTokenizer (input, ", ");
                        if (stk.countTokens() != 2)
                        {
                            // invalid number of arguments
                            throw new Exception("Invalid number arguments to " +
                                "connect, please enter a source and destination" +
                                " address");
                        }
                        CiscoAddress srcAddr = (CiscoAddress)
                            myCore.myProvider.getAddress(
                                stk.nextToken(", "));
                        // The call is placed from the first Terminal of the source Address, using
                        // that Address and the second token as the destination.
                        Terminal srcTerm = srcAddr.getTerminals()[0];
                        curCall.connect(srcTerm, srcAddr,
                            stk.nextToken(", "));
                    }
                }
                catch (Exception excp)
                {

                    myCore.processException(excp);
                    System.out.println("Exception in " +
                        "CallPopUpMenu.connect.actionPerformed: " +
                        excp.toString());
                }
            }
        });
    }

    /*-------------------------------------------------------
     show
    --------------------------------------------------------*/
    public void show(Object obj, Component Invoker, int x, int y) {
        // Assumes obj is a CiscoCall; its state chooses which of the registered items are shown.
        super.show(((CiscoCall) obj).getState(), Invoker, x, y);
    }
}

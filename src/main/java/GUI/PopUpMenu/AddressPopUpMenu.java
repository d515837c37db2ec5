/*
 * Builds the right-click menu for a single Address on top of the call-observer menu. It adds
 * standard and special Address observers to the inherited "Add Observer" submenu, plus an
 * auto-accept toggle and an event-filter prompt. Every action reads its target from the tree's
 * current selection, which is cast to CiscoAddress where Address-specific calls are needed. Auto
 * accept is set one Terminal at a time, with the state taken from a loop that keeps asking for
 * true or false.
 */
package GUI.PopUpMenu;

import Core.JTAPICore;
import Core.Observers.YottaAddressObserver;

import GUI.Prompt.SetAddressEventFilterPrompt;

import com.cisco.jtapi.extensions.CiscoAddress;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.telephony.Terminal;

/**
 * Pop up menu specific to an Address
 */
public class AddressPopUpMenu extends CallObserverPopUpMenu {
    protected JMenuItem addAddressObserver;
    protected JMenuItem addSpAddressObserver;
    protected JMenuItem toggleAutoAccept;
    protected JMenuItem setAddressFilter;

    /*-------------------------------------------------------
     Constructor
    -------------------------------------------------------*/
    public AddressPopUpMenu(JTAPICore core) {
        super(core);
        initializeAddressMenuItems();
    }

    /*-------------------------------------------------------
     initializeAddressMenuItems
    -------------------------------------------------------*/
    protected void initializeAddressMenuItems() {
        addAddressObserver = new JMenuItem("Standard Address Observer");
        addSpAddressObserver = new JMenuItem("Special Address Observer");
        toggleAutoAccept = new JMenuItem("Set Auto Accept");
        setAddressFilter = new JMenuItem("Set Address Event Filter");

        // add menu items to jmenu
        addAlwaysVisibleMenuItem(addAddressObserver);
        addAlwaysVisibleMenuItem(addSpAddressObserver);
        addAlwaysVisibleMenuItem(setAddressFilter);
        // Auto accept is keyed to the in-service state rather than always visible, so whether it
        // appears depends on the Address state passed to show.
        addJMenuItemToHash(CiscoAddress.IN_SERVICE, toggleAutoAccept);

        // add the special address observer and the standard address observer
        // to the observers sub menu
        addObservers.add(addAddressObserver);
        // addObservers is the submenu created by CallObserverPopUpMenu.initializeMenuItems during
        // super(core). It therefore already holds the call-observer entries and separator when
        // these two items are appended.
        addObservers.add(addSpAddressObserver);

        // initialize the listeners
        initializeListeners();
    }

    /*-------------------------------------------------------
     initializeListeners
    -------------------------------------------------------*/
    private void initializeListeners() {
        addAddressObserver.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Passes the core's single shared stdAddressOb, so every Address added this way
                // reports to the same observer object.
                myCore.handleAddObserver(myCore.stdAddressOb);
            }
        });

        addSpAddressObserver.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Unlike the standard item, each click builds a new YottaAddressObserver, so each
                // special observer is a separate instance.
                myCore.handleAddSpecialObserver(
                    new YottaAddressObserver(myCore));
            }
        });

        toggleAutoAccept.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                try {
                    boolean validInput = false;
                    String message = null;
                    int autoAccept = CiscoAddress.AUTOACCEPT_OFF;
                    // The selection is cast before the prompt is shown. If it is not a
                    // CiscoAddress, the ClassCastException goes to the outer catch and no dialog
                    // appears.
                    CiscoAddress selectedAddr =
                        (CiscoAddress) myCore.myPanel.myTree.getSelectedObject();

                    // get the new status for auto accept
                    do
                    {
                        // Prompts again until the answer is "true" or "false" in any case, so
                        // "TRUE" turns it on and "yes" asks again. Cancel returns null, which ends
                        // the loop with validInput still false, so nothing is changed.
                        message = JOptionPane.showInputDialog(null,
                            "Please enter \"True\" or \"False\"",
                            "Set Auto Accept", JOptionPane.QUESTION_MESSAGE);
                        if (message != null)
                        {
                            if (message.compareToIgnoreCase("true") == 0)
                            {
                                autoAccept = CiscoAddress.AUTOACCEPT_ON;
                                validInput = true;
                            }
                            else if (message.compareToIgnoreCase("false") == 0)
                            {
                                autoAccept = CiscoAddress.AUTOACCEPT_OFF;
                                validInput = true;
                            }
                        }
                    } while ((!validInput) && (message != null));

                    // now set auto accept status on each of the terminals
                    if (validInput)
                    {
                        // Auto accept is set for each Terminal of the Address. A null array skips
                        // the loop, and so does an empty one.
                        Terminal terminals[] = selectedAddr.getTerminals();

                        boolean blnException = false;
                        for (int i=0;(terminals != null) &&
                                i<terminals.length;i++)
                        {
                            // Each Terminal has its own try, so a failure on one still lets the
                            // following Terminals be set.
                            try
                            {
                                selectedAddr.setAutoAcceptStatus(
                                    autoAccept, terminals[i]);
                            }
                            catch (Exception ex)
                            {
                                // report only the first failure, log the rest
                                if (!blnException)
                                {
                                    myCore.processException(ex);
                                    blnException = true;
                                }
                                // Every failure is printed with the Terminal's name, including the
                                // first one that was also passed to processException.
                                System.out.println("Exception in " +
                                    "AddressPopUpMenu.toggleAutoAccept on " +
                                    "terminal: " + terminals[i].getName() +
                                    ". ActionPerformed: " + ex.toString());
                            }
                        }
                    }
                }
                catch (Exception excp)
                {
                    // This only catches failures outside the per-Terminal loop, such as a bad cast
                    // or getTerminals throwing.
                    myCore.processException(excp);
                    System.out.println("Exception in " +
                        "AddressPopUpMenu.toggleAutoAccept.actionPerformed: " +
                        excp.toString());
                }
            }
        });

        setAddressFilter.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Shows the setAddressEventFilterPrompt on the event queue
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        // The selection is read when the queued Runnable runs, not at click time,
                        // so it reflects the tree as it stands at that moment.
                        SetAddressEventFilterPrompt newPrompt =
                                new SetAddressEventFilterPrompt(
                                    (CiscoAddress) myCore.myPanel.
                                        myTree.getSelectedObject());
                        // The prompt icon is looked up with the prompt class's toString() as its
                        // key.
                        newPrompt.setIconImage(myCore.myPanel.myIconManager.
                            getPromptIcon(SetAddressEventFilterPrompt.class.
                                    toString()));
                        newPrompt.setVisible(true);
                    }
                });
            }
        });
    }

    /*-------------------------------------------------------
     show
    --------------------------------------------------------*/
    public void show(Object obj, Component Invoker, int x, int y) {
        // This only delegates, so the Address state decides which state-keyed items, such as auto
        // accept, appear.
        super.show(obj, Invoker, x, y);
    }
}

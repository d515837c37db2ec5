/*
 * Builds the right-click menu for the call list, with two always-visible items. "Create Call" asks
 * the provider for a new Call and passes it to the core. "Delete/Drop All" walks the provider's
 * calls and treats each one according to its state. Failures are reported through the core's
 * processException and printed.
 */
package GUI.PopUpMenu;

import Core.JTAPICore;

import com.cisco.jtapi.extensions.CiscoCall;
import com.cisco.jtapi.extensions.CiscoProvider;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.telephony.Call;

/**
 * PopUp menu specific to the call list
 */
public class CallListPopUpMenu extends YottaPopUpMenu {
    protected JMenuItem createCall;
    protected JMenuItem destroyCalls;

    /*-------------------------------------------------------
     Constructor
    --------------------------------------------------------*/
    public CallListPopUpMenu(JTAPICore core) {
        super(core);
        initializeMenuItems();
    }

    /*-------------------------------------------------------
     initializeMenuItems
    -------------------------------------------------------*/
    private void initializeMenuItems() {
        createCall = new JMenuItem("Create Call");
        destroyCalls = new JMenuItem("Delete/Drop All");

        // add the menu items to the JMenu
        addAlwaysVisibleMenuItem(createCall);
        addAlwaysVisibleMenuItem(destroyCalls);

        // initialize the listeners
        initializeListeners();
    }

    /*-------------------------------------------------------
     initializeListeners
    --------------------------------------------------------*/
    private void initializeListeners() {
        createCall.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                try {
                    // The call is created in the provider first and only then given to
                    // handleCreateCall. A provider failure therefore leaves the core untouched.
                    myCore.handleCreateCall(myCore.myProvider.createCall());
                }
                catch (Exception excp)
                {
                    myCore.processException(excp);
                    System.out.println("Exception in " +
                        "CallListPopUpMenu: " + excp.toString());
                }
            }
        });

        destroyCalls.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                try {
                    // A null array, or an empty one, leaves the loop with no work.
                    Call calls[] = myCore.myProvider.getCalls();
                    for (int i=0;(calls != null) && i<calls.length;i++)
                    {
                        // Only two states are handled: ACTIVE calls are dropped, and IDLE calls
                        // are deleted. Calls in any other state, such as INVALID, are left alone.
                        if (calls[i].getState() == Call.ACTIVE)
                        {
                            ((CiscoCall) calls[i]).drop();
                        }
                        else if (calls[i].getState() == Call.IDLE)
                        {
                            ((CiscoProvider) myCore.myProvider).
                                deleteCall(calls[i]);
                            // Only IDLE calls are removed from the core here. Dropped ACTIVE calls
                            // are left for the core to handle.
                            myCore.handleDeleteCall(calls[i]);
                        }
                    }
                }
                catch (Exception excp)
                {
                    // An exception on one call ends the loop, so the calls after it in the array
                    // are not dropped or deleted.
                    myCore.processException(excp);
                    System.out.println("Exception in " +
                        "CallListPopUpMenu: " + excp.toString());
                }
            }
        });
    }

    /*-------------------------------------------------------
     show
    --------------------------------------------------------*/
    public void show(Object obj, Component Invoker, int x, int y) {
        setMenuIcons();
        show(Invoker, x, y);
    }
}

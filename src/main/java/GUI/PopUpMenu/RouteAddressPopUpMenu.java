/*
 * Extends the address menu with one always-visible entry. It creates a route callback, registers
 * it with the core as a special observer and then opens the callback's prompt.
 */
package GUI.PopUpMenu;

import Core.JTAPICore;
import Core.Observers.YottaRouteCallBack;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class RouteAddressPopUpMenu extends AddressPopUpMenu
{
    
    protected JMenuItem registerRouteCallBack;
    
    public RouteAddressPopUpMenu( JTAPICore core)
    {
        super(core);
        initializeRouteAddressMenuItems();
    }
    
    private void initializeRouteAddressMenuItems()
    {
        registerRouteCallBack = new JMenuItem("Register Route Call Back");
        addAlwaysVisibleMenuItem(registerRouteCallBack);
        
        initializeListeners();
    }
    
    private void initializeListeners()
    {
        registerRouteCallBack.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // The work is queued on the AWT event queue, so it runs after the current click
                // event has been handled, not inside it.
                EventQueue.invokeLater(new Runnable() {
                  public void run()
                  {
                    // A new callback object is built on each click, so repeating the action hands
                    // the core a different callback every time.
                    final YottaRouteCallBack curCallback
                            = new YottaRouteCallBack(myCore);
                    
                    myCore.handleAddSpecialObserver(curCallback);
                    
                    curCallback.setPromptVisible(true);
                  }
                });
            }
        });
    }
    
    public void show(Object obj, Component Invoker, int x, int y)
    {
        // obj is passed through unchanged, so the key is whatever AddressPopUpMenu.show computes.
        super.show(obj, Invoker, x, y);
    }
}

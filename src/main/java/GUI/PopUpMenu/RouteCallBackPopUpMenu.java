/*
 * Observer menu for a route callback that adds one always-visible entry, which asks the core to
 * reconfigure the callback.
 */
package GUI.PopUpMenu;

import Core.JTAPICore;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class RouteCallBackPopUpMenu extends ObserverPopUpMenu
{
    protected JMenuItem reRegisterCallBack;
    
    public RouteCallBackPopUpMenu(JTAPICore core)
    {
        super(core);
        // super(core) has already run ObserverPopUpMenu's setup, and because both
        // initializeMenuItems methods are private, this call runs only this class's.
        initializeMenuItems();
    }
    
    private void initializeMenuItems()
    {
        reRegisterCallBack = new JMenuItem("Reconfigure Call Back");
        
        addAlwaysVisibleMenuItem(reRegisterCallBack);
        
        initializeListeners();
    }
    
    private void initializeListeners()
    {
        reRegisterCallBack.addActionListener(new ActionListener()
        {
           public void actionPerformed(ActionEvent evt)
           {
               myCore.handleReconfigureCallBack();
           } 
        });
    }
    
    public void show(Object obj, Component Invoker, int x, int y)
    {
        // obj is ignored and no type-based key is computed; the icons are set and the popup is
        // shown directly.
        setMenuIcons();
        
        this.show(Invoker, x, y);
    }
}

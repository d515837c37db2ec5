/*
 * Builds the right-click menu for a route terminal by reusing the terminal menu and then changing
 * it: two always-visible entries are added, one for a media terminal observer and one to register
 * the route terminal, and the parent's send-data entry is taken back out of the always-visible
 * set. The parent constructor must finish first, so that termCtl and addObservers already exist
 * when this class changes them.
 */
package GUI.PopUpMenu;

import Core.JTAPICore;
import Core.Observers.YottaMediaTerminalObserver;

import com.cisco.jtapi.extensions.CiscoRouteTerminal;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class CiscoRouteTerminalPopUpMenu extends TerminalPopUpMenu{
    
    protected JMenuItem addMediaTerminalObserver;
    protected JMenuItem register;
    
    /** Constructs a CiscoRouteTerminalPopUpMenu. */
    public CiscoRouteTerminalPopUpMenu (JTAPICore core)
    {
        super(core);
        this.initializeRouteTerminalMenuItems();
    }
  
  	protected void initializeRouteTerminalMenuItems()
  	{
  	    this.addMediaTerminalObserver = new JMenuItem("Media Terminal Observer");
        this.register = new JMenuItem("Register");

        this.addAlwaysVisibleMenuItem(addMediaTerminalObserver);
        this.addAlwaysVisibleMenuItem(register);
        
        //The addObservers stores the "Add Observer ->" menus which needs to be enabled.
        this.addObservers.add(addMediaTerminalObserver);


        //Remove the Std. Terminal Control MenuItem, it is already added.
        this.removeAlwaysVisibleMenuItem(termCtl);
        // The parent's initializeListeners is private, so this call runs only this class's method,
        // and the listeners the parent attached stay in place.
        this.initializeListeners();
  	}

    private void initializeListeners()
    {
        addMediaTerminalObserver.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent evt)	
            {
                myCore.handleAddSpecialObserver(
                        new YottaMediaTerminalObserver(myCore));
            }
        });

        register.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent evt)
           {
              myCore.handleRegisterCiscoRouteTerminal();
           } 
        });
    }
  
    public void show(Object obj, Component Invoker, int x, int y)
    {
  	    // Any object that is not a CiscoRouteTerminal makes this cast throw before a menu is
  	    // shown; the state it reads is the key used to pick items.
  	    super.show(((CiscoRouteTerminal)obj).getState(), Invoker, x, y);
    }
    
}

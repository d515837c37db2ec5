/*
 * Menu for the terminal list node that adds one always-visible entry, which calls the core's
 * handler for registering Cisco media terminals.
 */
package GUI.PopUpMenu;

import Core.JTAPICore;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class TerminalListPopUpMenu extends AddrTermListPopUpMenu
{
    
    protected JMenuItem registerMediaTerminals;
    
    public TerminalListPopUpMenu(JTAPICore core)
    {
        super(core);
        initializeMenuItems();
    }
    
    private void initializeMenuItems()
    {
        registerMediaTerminals = new JMenuItem("Register Media Terminals");
        addAlwaysVisibleMenuItem(registerMediaTerminals);
        
        initializeListeners();
    }
    
    private void initializeListeners()
    {
        registerMediaTerminals.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                myCore.handleRegisterAllCiscoMediaTerminals();
            }
        });
    }
    
    public void show(Object obj, Component Invoker, int x, int y)
    {
        // obj is never read and no state key is passed on; the icons are set first, and then the
        // popup is shown at the given position.
        setMenuIcons();
        
        this.show(Invoker, x, y);
    }
}

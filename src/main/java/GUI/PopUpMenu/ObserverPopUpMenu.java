/*
 * Right-click menu for an observer node: remove is always offered, and rename is registered under
 * a key derived from an observer type. show turns the observer's type string into that key with
 * hashCode. Both actions go to the core without being handed the observer itself.
 */
package GUI.PopUpMenu;

import Core.JTAPICore;
import Core.Observers.YottaObserver;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class ObserverPopUpMenu extends YottaPopUpMenu
{
	// Local Component References
	protected JMenuItem remove;
	protected JMenuItem rename;

	public ObserverPopUpMenu(JTAPICore core)
	{
		super(core);
		initializeMenuItems();
	}
	
	private void initializeMenuItems()
	{
		remove = new JMenuItem("Remove");
		rename = new JMenuItem("Rename");

		addAlwaysVisibleMenuItem(remove);

		// The key is a string hash, matching the key show computes, so rename appears only when
		// the observer type hashes the same as YottaObserver.SPECIAL.
		addJMenuItemToHash( YottaObserver.SPECIAL.hashCode(), rename);
		
		initializeListeners();
	}
	
	private void initializeListeners()
	{
		remove.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				// No observer is passed, so the core decides which observer is removed.
				myCore.handleRemoveObserver();
			}
		});

		rename.addActionListener(new ActionListener()
		{
		    public void actionPerformed(ActionEvent evt)
		    {
		    	String newName = JOptionPane.showInputDialog(null, "Please Enter a New Name for the Observer", "Rename Observer", JOptionPane.QUESTION_MESSAGE);
		    	// A null result means the dialog was cancelled; an empty name is still passed on
		    	// to the core.
		    	if (newName != null)
		    		myCore.handleRenameObserver(newName);
		    }  
		});
	}
	
	public void show(Object obj, Component Invoker, int x, int y)
	{
		show(((YottaObserver)obj).getType().hashCode(), Invoker, x, y);
	}
}

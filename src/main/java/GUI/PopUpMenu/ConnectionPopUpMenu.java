/*
 * Offers call actions on a connection, with each menu item registered under the call control
 * states in which it applies. show reads the connection's call control state and passes it to the
 * superclass as the key for choosing items. Each listener acts on the tree's current selection
 * cast to CiscoConnection, not on the object given to show. Any exception, including a failed
 * cast, goes to the core's processException and is printed to standard output.
 */
package GUI.PopUpMenu;

import Core.JTAPICore;

import com.cisco.jtapi.extensions.CiscoConnection;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.telephony.Connection;
import javax.telephony.callcontrol.CallControlConnection;

public class ConnectionPopUpMenu extends YottaPopUpMenu
{
  // Local Component References
  protected JMenuItem accept;
  protected JMenuItem reject;
  protected JMenuItem disconnect;
  protected JMenuItem park;
  protected JMenuItem redirect;
  
  public ConnectionPopUpMenu(JTAPICore core)
  {
  	super(core);
  	initializeMenuItems();
  }
  
  private void initializeMenuItems()
  {
  	accept = new JMenuItem("Accept");
  	reject = new JMenuItem("Reject");
  	disconnect = new JMenuItem("Disconnect");
  	park = new JMenuItem("Park");
  	redirect = new JMenuItem("Redirect");

  	// Menu items keyed by call control state
  	addJMenuItemToHash(CallControlConnection.OFFERED, accept);
  	addJMenuItemToHash(CallControlConnection.OFFERED, reject);
  	
  	addJMenuItemToHash(CallControlConnection.ESTABLISHED, park);
  	// The same disconnect item is registered under four state keys, so one item serves all of
  	// those states and no second instance is created.
  	addJMenuItemToHash(CallControlConnection.ESTABLISHED, disconnect);
  	addJMenuItemToHash(Connection.INPROGRESS, disconnect);
  	addJMenuItemToHash(CallControlConnection.ALERTING, disconnect);
  	addJMenuItemToHash(CallControlConnection.FAILED, disconnect);

  	// Redirect likewise shares one item across four keys, and those keys overlap the ones used by
  	// accept, reject and disconnect.
  	addJMenuItemToHash(CallControlConnection.ESTABLISHED, redirect);
  	addJMenuItemToHash(CallControlConnection.OFFERED, redirect);
  	addJMenuItemToHash(CallControlConnection.ALERTING, redirect);
  	addJMenuItemToHash(Connection.INPROGRESS, redirect);

  	initializeListeners();
  }
  
  private void initializeListeners()
  {
  	accept.addActionListener(new ActionListener()
  	{
  	    public void actionPerformed(ActionEvent evt)
  	    {
  	    	try
  	    	{
  		    	((CiscoConnection)myCore.myPanel.myTree.getSelectedObject()).accept();
  		    } catch (Exception excp){
  		    	myCore.processException(excp);
                System.out.println("Exception in ConnectionPopUpMenu.accept.actionPerformed: " + excp.toString());
  		    }
  	    }  
  	});
  	
  	reject.addActionListener(new ActionListener()
  	{
  	    public void actionPerformed(ActionEvent evt)
  	    {
  	    	try{
  		    	((CiscoConnection)myCore.myPanel.myTree.getSelectedObject()).reject();
  		   	} catch (Exception excp){
  		    	myCore.processException(excp);
                System.out.println("Exception in ConnectionPopUpMenu.reject.actionPerformed: " + excp.toString());
  		   	}
  	    }  
  	});

  	park.addActionListener(new ActionListener()
  	{
  	    public void actionPerformed(ActionEvent evt)
  	    {
  	    	try{
  		    	((CiscoConnection)myCore.myPanel.myTree.getSelectedObject()).park();
  		   	} catch (Exception excp){
  		    	myCore.processException(excp);
                System.out.println("Exception in ConnectionPopUpMenu.park.actionPerformed: " + excp.toString());
  		   	}
  	    }  
  	});

  	redirect.addActionListener(new ActionListener()
  	{
  	    public void actionPerformed(ActionEvent evt)
  	    {
  	    	try{
  	    		// showInputDialog returns null when the dialog is cancelled or closed, and only
  	    		// then is the redirect skipped; an empty string is still passed on.
  	    		String redirectTo = JOptionPane.showInputDialog(null, "Redirect To", "Redirect", JOptionPane.QUESTION_MESSAGE);
		    	if (redirectTo != null)
		    		((CiscoConnection)myCore.myPanel.myTree.getSelectedObject()).redirect(redirectTo, 2);
		   	} catch (Exception excp){
  		    	myCore.processException(excp);
                System.out.println("Exception in ConnectionPopUpMenu.redirect.actionPerformed: " + excp.toString());
  		   	}
  	    }  
  	});

  	disconnect.addActionListener(new ActionListener()
  	{
  	    public void actionPerformed(ActionEvent evt)
  	    {
  	    	try{
  		    	((CiscoConnection)myCore.myPanel.myTree.getSelectedObject()).disconnect();
  		   	} catch (Exception excp){
  		    	myCore.processException(excp);
                System.out.println("Exception in ConnectionPopUpMenu.disconnect.actionPerformed: " + excp.toString());
  		   	}
  	    }  
  	});

  	
  }
  
  public void show(Object obj, Component Invoker, int x, int y)
  {
  	// For example, a connection in CallControlConnection.OFFERED gives the key under which accept,
  	// reject and redirect were registered.
  	super.show(((CiscoConnection)obj).getCallControlState(), Invoker, x, y);
  }
}

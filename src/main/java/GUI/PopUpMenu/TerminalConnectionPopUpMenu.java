/*
 * Offers answer, hold and unhold for a terminal connection, each registered under exactly one call
 * control state key. show passes the connection's call control state as the key. For example, a
 * connection in CallControlTerminalConnection.TALKING gives the key that hold was registered
 * under. The listeners act on the tree's current selection cast to CiscoTerminalConnection. Any
 * exception from the cast or the call is handed to the core's processException and printed.
 */
package GUI.PopUpMenu;

import Core.JTAPICore;

import com.cisco.jtapi.extensions.CiscoTerminalConnection;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.telephony.callcontrol.CallControlTerminalConnection;

public class TerminalConnectionPopUpMenu extends YottaPopUpMenu
{
  // Local Component References
  protected JMenuItem answer;
  protected JMenuItem hold;
  protected JMenuItem unhold;
  
  public TerminalConnectionPopUpMenu(JTAPICore core)
  {
  	super(core);
  	initializeMenuItems();
  }
  
  private void initializeMenuItems()
  {
  	answer = new JMenuItem("Answer");
  	hold = new JMenuItem("Hold");
  	unhold = new JMenuItem("Unhold");
  	

  	// Menu items keyed by call control state
  	addJMenuItemToHash(CallControlTerminalConnection.RINGING, answer);

  	// Hold and unhold are registered under different keys, TALKING and HELD, so a connection's
  	// state can match at most one of the two.
  	addJMenuItemToHash(CallControlTerminalConnection.TALKING, hold);
  	
  	addJMenuItemToHash(CallControlTerminalConnection.HELD, unhold);
  	
  	initializeListeners();
  }
  
  private void initializeListeners()
  {
  	answer.addActionListener(new ActionListener()
  	{
  	    public void actionPerformed(ActionEvent evt)
  	    {
  	    	try
  	    	{
  		    	((CiscoTerminalConnection)myCore.myPanel.myTree.getSelectedObject()).answer();
  		    } catch (Exception excp){
  		    	myCore.processException(excp);
                System.out.println("Exception in TerminalConnectionPopUpMenu.answer.actionPerformed: " + excp.toString());
  		    }
  	    }  
  	});

 	hold.addActionListener(new ActionListener()
  	{
  	    public void actionPerformed(ActionEvent evt)
  	    {
  	    	try
  	    	{
  		    	((CiscoTerminalConnection)myCore.myPanel.myTree.getSelectedObject()).hold();

  		    } catch (Exception excp){
  		    	myCore.processException(excp);
                System.out.println("Exception in TerminalConnectionPopUpMenu.hold.actionPerformed: " + excp.toString());
  		    }
  	    }  
  	});
  	
  	unhold.addActionListener(new ActionListener()
  	{
  	    public void actionPerformed(ActionEvent evt)
  	    {
  	    	try
  	    	{
  		    	((CiscoTerminalConnection)myCore.myPanel.myTree.getSelectedObject()).unhold();

  		    } catch (Exception excp){
  		    	myCore.processException(excp);
                System.out.println("Exception in TerminalConnectionPopUpMenu.unhold.actionPerformed: " + excp.toString());
  		    }
  	    }  
  	});
  }
  
  public void show(Object obj, Component Invoker, int x, int y)
  {
  	// A selection that is not a CiscoTerminalConnection makes this cast throw before any menu is
  	// shown.
  	super.show(((CiscoTerminalConnection)obj).getCallControlState(), Invoker, x, y);
  }
}

/*
 * Builds the right-click menu for a terminal. The observer, filter and send-data entries are
 * always visible, while unpark is registered under CiscoTerminal.IN_SERVICE. show passes the
 * terminal's getState value as the key, so unpark matches only when that value is IN_SERVICE. The
 * two observer entries are also collected in addObservers. termCtl is protected, which lets a
 * subclass remove it from the always-visible set. Every listener works on the tree's current
 * selection cast to CiscoTerminal, not on the object passed to show.
 */
package GUI.PopUpMenu;

import Core.JTAPICore;
import Core.Observers.YottaTerminalObserver;

import GUI.Prompt.SetTerminalEventFilterPrompt;
import GUI.Prompt.TerminalControlPrompt;

import com.cisco.jtapi.extensions.CiscoTerminal;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.telephony.Address;

public class TerminalPopUpMenu extends CallObserverPopUpMenu
{

  protected JMenuItem addTerminalObserver;
  protected JMenuItem addSpTerminalObserver;

  protected JMenuItem setTerminalFilter;
  protected JMenuItem unpark;
  protected JMenuItem termCtl;
  
  /** Constructs a TerminalPopUpMenu. */
  public TerminalPopUpMenu (JTAPICore core)
  {
        super(core);
        this.initializeTerminalMenuItems();
  }
  
  private void initializeTerminalMenuItems()
  {
        this.addTerminalObserver = new JMenuItem("Standard Terminal Observer");
        this.addSpTerminalObserver = new JMenuItem("Special Terminal Observer");

  	this.setTerminalFilter = new JMenuItem("Set Terminal Event Filter");
    this.unpark   = new JMenuItem("Unpark");
    this.termCtl = new JMenuItem("Send Data");

    this.addAlwaysVisibleMenuItem(addTerminalObserver);
    this.addAlwaysVisibleMenuItem(addSpTerminalObserver);
    this.addAlwaysVisibleMenuItem(setTerminalFilter);
   	this.addAlwaysVisibleMenuItem(termCtl);

  	// Unpark is only shown while the terminal is in service
  	this.addJMenuItemToHash(CiscoTerminal.IN_SERVICE, unpark);
  	
  	this.addObservers.add(addTerminalObserver);
  	this.addObservers.add(addSpTerminalObserver);

  	
  	this.initializeListeners();
  }
  
  private void initializeListeners()
  {
    addTerminalObserver.addActionListener(new ActionListener()
    {
        public void actionPerformed(ActionEvent evt)	
        {
            // The standard entry hands the core the single stdTerminalOb field, whereas the
            // special entry builds a new YottaTerminalObserver on each click.
            myCore.handleAddObserver(myCore.stdTerminalOb);
        }
    });

    addSpTerminalObserver.addActionListener(new ActionListener()
    {
        public void actionPerformed(ActionEvent evt)	
            {
                myCore.handleAddSpecialObserver(
                        new YottaTerminalObserver(myCore));
            }
        });

        setTerminalFilter.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
              EventQueue.invokeLater(new Runnable()
              {
                  public void run()
                  {
                      // The selection is read when the queued task runs, not at the moment of the
                      // click.
                      SetTerminalEventFilterPrompt newPrompt
                                = new SetTerminalEventFilterPrompt((CiscoTerminal)myCore.myPanel.myTree.getSelectedObject());

                      // Class.toString adds the prefix "class " to the class name, so the icon
                      // manager is asked for "class GUI.Prompt.SetTerminalEventFilterPrompt".
                      newPrompt.setIconImage(myCore.myPanel.myIconManager.getPromptIcon(SetTerminalEventFilterPrompt.class.toString()));

                      newPrompt.setVisible(true);
                  }        
              });
          }  
        });

        unpark.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
              try {
                  CiscoTerminal selectedTerm = (CiscoTerminal)myCore.myPanel.myTree.getSelectedObject();
                  Address[] addresses = selectedTerm.getAddresses();

                  // Only a null array is screened out here; an empty array makes addresses[0]
                  // throw, and the catch below reports that through processException.
                  if (addresses != null) {
                      
                      String unparkDN = JOptionPane.showInputDialog(null, "Enter The Park DN", "Unpark", JOptionPane.QUESTION_MESSAGE);

                      if (unparkDN != null) {
                          
                          // The unpark always uses the terminal's first address, and a cancelled
                          // dialog, which returns null, skips the call.
                          selectedTerm.unPark(addresses[0], unparkDN);
                      }
                  }
                } catch (Exception excp){
                    myCore.processException(excp);
                    System.out.println("Exception in TerminalPopUpMenu.unpark.actionPerformed: " + excp.toString());
                }
          }        
        });
        

		termCtl.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
              EventQueue.invokeLater(new Runnable()
              {
                  public void run()
                  {
					  // The prompt receives the core's terminal control center together with the
					  // terminal that is selected when this task runs.
					  CiscoTerminal selectedTerm = (CiscoTerminal) myCore.myPanel.myTree.getSelectedObject();
                      new TerminalControlPrompt(myCore.myTerminalControlCenter, selectedTerm).setVisible(true);
                  }        
              });
          }  
		});

	}

  public void show(Object obj, Component Invoker, int x, int y)
  {
  	super.show(((CiscoTerminal)obj).getState(), Invoker, x, y);
  }
}

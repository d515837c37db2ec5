package GUI.PopUpMenu;

import Core.JTAPICore;

import com.cisco.jtapi.extensions.CiscoProvider;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.telephony.Provider;

/**
 * Context menu for the provider; apart from restart, items are keyed by provider state.
 */
public class ProviderPopUpMenu extends YottaPopUpMenu
{
  // Local Component References
  protected JMenuItem addObserver;
  protected JMenuItem shutdown;
  protected JMenuItem restart;

  protected JMenuItem registerFeatures;

  public ProviderPopUpMenu(JTAPICore core)
  {
        super(core);
        initializeMenuItems();
  }
  
  private void initializeMenuItems()
  {
    addObserver = new JMenuItem("Add Observer");
    shutdown = new JMenuItem("Shutdown");
    restart = new JMenuItem("Restart");
    registerFeatures = new JMenuItem("Register Features");

    //Menu items that are always visible
    addAlwaysVisibleMenuItem(restart);

    //Menu items shown only in certain provider states
    addJMenuItemToHash(Provider.IN_SERVICE, shutdown);
    // Shutdown is offered in two states, while addObserver and registerFeatures are offered only
    // in service.
    addJMenuItemToHash(Provider.OUT_OF_SERVICE, shutdown);

    addJMenuItemToHash(Provider.IN_SERVICE, addObserver);

	// CISCO Registration
    addJMenuItemToHash(Provider.IN_SERVICE, registerFeatures);

    initializeListeners();
  }
  
  private void initializeListeners()
  {
    addObserver.addActionListener(new ActionListener()
    {
    public void actionPerformed(ActionEvent evt)
    {
        myCore.handleAddObserver(myCore.stdProviderOb);
    }
    });
    
    shutdown.addActionListener(new ActionListener()
    {
        public void actionPerformed(ActionEvent evt)
        {
          myCore.shutdown();
        }  
    });
    
    restart.addActionListener(new ActionListener()
    {
        public void actionPerformed(ActionEvent evt)
        {
          // Restart is always visible, so the panel can be restarted whatever state the provider
          // is in; a shut-down provider is got again.
          myCore.handleRestart();
        }  
    });

	// CISCO Registration
    registerFeatures.addActionListener(new ActionListener()
    {
        public void actionPerformed(ActionEvent evt)
        {
        	// The cast requires myProvider to be a CiscoProvider; if it is not, or registration
        	// fails, control goes to the catch. The success dialog appears only after
        	// registerFeature returns normally.
        	try
        	{
        		// Registers DN 1234 as the feature monitor Call Park DN
          		((CiscoProvider)myCore.myProvider).registerFeature(1234);
          		JOptionPane.showMessageDialog(null, "Feature Monitor CallPark DN has been registered", "Register Features", JOptionPane.INFORMATION_MESSAGE);
           	} catch (Exception excp){
  		    	myCore.processException(excp);
                System.out.println("Exception in ProviderPopUpMenu.registerFeatures.actionPerformed: " + excp.toString());
  		   	}
        }  
    });
  }
  
  public void show(Object obj, Component Invoker, int x, int y)
  {
    // obj must be a javax.telephony.Provider.
    super.show(((Provider)obj).getState(), Invoker, x, y);
  }
}

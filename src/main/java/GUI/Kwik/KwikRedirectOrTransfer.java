/*
 * Swing panel that places a call between two typed addresses and then lets the user redirect or
 * transfer that call to a third address. makeCall resolves both addresses through the core's
 * provider, picks an in-service terminal on the origin, creates and connects the call, keeps it in
 * firstCall and flips the view from the call form to the pick form. redirect and transfer then
 * read firstCall, require it to be ACTIVE, act on its last connection, and flip the view back
 * whatever the outcome. When View Events is ticked, an observer feeding an event panel is attached
 * to each call created at that moment and the panel is shown in its own window. Failures are
 * passed to the core's processException and printed rather than thrown to the caller.
 */
package GUI.Kwik;

import Core.JTAPICore;
import Core.Observers.YottaCallObserver;

import GUI.Events.Event_Panel;

import com.cisco.jtapi.extensions.CiscoAddress;
import com.cisco.jtapi.extensions.CiscoCall;
import com.cisco.jtapi.extensions.CiscoConnection;
import com.cisco.jtapi.extensions.CiscoTerminal;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;
import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.Connection;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.events.CallEv;

/**
 * Two stacked sub-panels share this panel, and only one is meant to be visible at a time: the call
 * form first, then the pick form once a call is placed.
 */
public class KwikRedirectOrTransfer extends javax.swing.JPanel {
	
	//stored variables passed in upon construction
	private JTAPICore myCore;
	/**
	 * Built only by initializeObserver while View Events is ticked; otherwise it keeps whatever
	 * value it had before, which is null until the first such call.
	 */
	private YottaCallObserver myCallObserver;
        /**
         * Set by each successful createCall in makeCall and read by redirect and transfer; a later
         * makeCall replaces it.
         */
        private CiscoCall firstCall;
	
	//classes used
	private JFrame myFrame;
	/**
	 * Created together with myCallObserver and handed to the observer, so events it receives show
	 * up in the window that launchEventPanel builds around this panel.
	 */
	private Event_Panel myEventPanel;
	
	/**
	 * initComponents uses no core state, so building the widgets before storing the core is
	 * harmless; the core is only needed once a button fires.
	 */
	public KwikRedirectOrTransfer(JTAPICore core) {
		initComponents();
		myCore = core;
	}
	
	/**
	 * Runs on every makeCall, so each call made with events on gets a fresh observer and event
	 * panel rather than reusing the last ones.
	 */
	private void initializeObserver(){
		//the observer is only created when events are to be viewed
		if (GUIViewEvents.isSelected()) {
			myCallObserver = new YottaCallObserver(myCore);
			myCallObserver.changeName("Kwik Transfer or Redirect Observer");
			myEventPanel = new Event_Panel(CallEv.class);
			myCallObserver.addEventPanel(myEventPanel);
		}
	}
	
	private void makeCall() {
		CiscoAddress fromAddr;
		CiscoAddress toAddr;
		Terminal fromTerm;
		
		//get the Address & Terminal
		try {
			// Both addresses come from the typed text; a lookup failure throws and lands in the
			// catch below, so no call is created.
			fromAddr = (CiscoAddress)myCore.myProvider.getAddress(GUIFromField.getText());
			toAddr = (CiscoAddress)myCore.myProvider.getAddress(GUIToField.getText());
			// Both ends are registered with the core's standard call observer before any call
			// exists, so events on either address are seen from the start.
			controlAddress(fromAddr);
			controlAddress(toAddr);
			fromTerm = getTerminalFromAddress(fromAddr);
			// getTerminalFromAddress has already reported why there is none
			if (fromTerm == null) return;
			initializeObserver();
			// Window title example: From 1001 and To 1002 give "Kwik Call: 1001 - 1002"; redirect
			// and transfer later append to this title.
			if (GUIViewEvents.isSelected()) launchEventPanel("Kwik Call: " + fromAddr.getName() + " - " + toAddr.getName());
			
			//make the call
			firstCall = (CiscoCall)myCore.myProvider.createCall();
			// The call is registered with the core and given the observer before connect, so the
			// events raised while connecting reach the event panel too.
			if (GUIViewEvents.isSelected()) {
				myCore.handleCreateCall(firstCall);
				myCore.handleAddObserver(firstCall, myCallObserver);
			}
			// Originates from the chosen in-service terminal on the From address and dials the To
			// address by its name.
			firstCall.connect(fromTerm,fromAddr, toAddr.getName());
			
			//make it pretty :)
			switchMode();
		} catch (Exception excp) {
			// Any failure, including a cast or lookup error, is reported here; switchMode is
			// skipped, so the call form stays in view for another try.
			myCore.processException(excp);
			System.out.println("Exception in KwikRedirectOrTransfer.makeCall: " + excp.toString());
		} finally {
			// Runs on success, failure and the early return alike, so the input fields are always
			// emptied.
			clearMakeCallFields();
		}
	}
	
	/**
	 * Sends the far side of firstCall on to the address in the pick field, without this panel
	 * staying in the call.
	 */
	private void redirect() {
		CiscoAddress RedirectToAddress;
		CiscoConnection connection = null;
		
		// The title is extended before the call state is checked, so a redirect that fails still
		// shows its target in the window title.
		try {
			//get the Address for the Redirect
			RedirectToAddress = (CiscoAddress)myCore.myProvider.getAddress(GUIPickToField.getText());
			
			//make sure the call is in progress
			if (GUIViewEvents.isSelected()) myFrame.setTitle(myFrame.getTitle() + " Redirect To: " + RedirectToAddress.getName());
			// The checks short-circuit left to right: a null call, a call no longer ACTIVE or no
			// connection array all fall to the throw below.
			if ((firstCall != null) && (firstCall.getState() == Call.ACTIVE) && (firstCall.getConnections() != null)) {
				//get the last connection available
				connection = (CiscoConnection)firstCall.getConnections()[(firstCall.getConnections().length-1)];
			} else {
				// Caught just below like any other failure, so the fields are still cleared and
				// the view still flips back.
				throw new Exception ("The First Call has been terminated, Cannot redirect");
			}
			//redirect
			controlAddress(RedirectToAddress);
			// Acts on the last entry of the connection array; for a two-party call with two
			// connections that is index 1.
			connection.redirect(RedirectToAddress.getName());
		} catch (Exception excp) {
			// Whatever failed, the user sees the core's handling and a console line; nothing
			// reaches the button handler.
			myCore.processException(excp);
			System.out.println("Exception in KwikRedirectOrTransfer.redirect: " + excp.toString());
		} finally {
			// These two steps run on success and failure alike, so after any attempt the pick
			// field is empty and the call form shows again.
			clearPickFields();
			switchMode();
		}
	}
	
	/**
	 * Makes a consultation call from firstCall's last connection to the typed address, then hands
	 * firstCall over to it.
	 */
	private void transfer() {
		CiscoAddress TransferToAddress;
		TerminalConnection controller = null;
		
		// Same flow as redirect up to the state check; the title gets a TransferTo suffix when
		// events are shown.
		try{
			//get the address for the transfer
			TransferToAddress = (CiscoAddress)myCore.myProvider.getAddress(GUIPickToField.getText());
			
			//make sure the call is in progress
			if (GUIViewEvents.isSelected()) myFrame.setTitle(myFrame.getTitle() + " TransferTo: " + TransferToAddress.getName());
			// Same three short-circuit checks as in redirect; any one failing leads to the throw
			// below.
			if ((firstCall != null) && (firstCall.getState() == Call.ACTIVE) && (firstCall.getConnections() != null)) {
				//get the last connection available
				Connection connection = (CiscoConnection)firstCall.getConnections()[(firstCall.getConnections().length-1)];
				//get the TerminalConnection
				controller = connection.getTerminalConnections()[0];
				// The first terminal connection of the last connection becomes the controller;
				// answering it first puts that side in a state to start the consult. If the array
				// were empty, the index error is caught below like any other.
				controller.answer();
			} else {
				// Thrown before any new call is created, so a dead first call never leaves a
				// half-made consultation behind.
				throw new Exception ("The First Call has been terminated, Cannot transfer");
			}
			//create a new call
			controlAddress(TransferToAddress);
			// The consultation call gets the same registration and observer treatment as the first
			// call, so its events show on the same panel.
			CiscoCall newCall = (CiscoCall)myCore.myProvider.createCall();
			if (GUIViewEvents.isSelected()) {
				myCore.handleCreateCall(newCall);
				myCore.handleAddObserver(newCall, myCallObserver);
			}
			// consult dials the transfer target from the controller; transfer then joins the first
			// call with this consultation call. The two steps must run in this order, since
			// transfer needs the consultation call set up.
			newCall.consult(controller,TransferToAddress.getName());
			firstCall.transfer(newCall);
		} catch (Exception excp) {
			// A failure in either consult or transfer lands here; no attempt is made to drop the
			// new call.
			myCore.processException(excp);
			System.out.println("Exception in KwikRedirectOrTransfer.transfer: " + excp.toString());
		} finally {
			// As in redirect, the pick field is cleared and the view flips back whether the
			// transfer worked or not.
			clearPickFields();
			switchMode();
		}
	}
	
	/**
	 * Builds the window on the Swing event thread, so myFrame is assigned some time after this
	 * returns, not at once.
	 */
	private void launchEventPanel(final String title){
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				myFrame = new JFrame();
				myFrame.setTitle(title);
				// The icon is fetched from the core panel's icon manager, keyed by the KwikEMart
				// class name string.
				myFrame.setIconImage(myCore.myPanel.myIconManager.getPromptIcon(KwikEMart.class.toString()));
				// The event panel made in initializeObserver fills the window's centre, so
				// initializeObserver must run before this.
				myFrame.getContentPane().add(myEventPanel, BorderLayout.CENTER);
				myFrame.pack();
				myFrame.setVisible(true);
			}
		});
	}
	
	/**
	 * Returns the first in-service terminal on the address. A null terminal array, or no
	 * match in a non-empty or empty array, is reported here and null is returned; nothing is
	 * thrown to the caller.
	 */
	private Terminal getTerminalFromAddress(Address argAddr){
		// Stays null unless an in-service terminal is found, which is what the caller checks for.
		Terminal toReturn = null;
		
		try {
			Terminal[] fromTerms = argAddr.getTerminals();
			//check for terminals are available
			if (fromTerms == null) throw new Exception("No Terminals available at Address: " + argAddr.getName());
			
			//get the terminal to use (the first one in service)
			for (int i = 0; i < fromTerms.length; i++) {
				// Each entry is cast to CiscoTerminal to read its state; an entry of another type
				// makes the cast throw, handled by the catch below.
				if(((CiscoTerminal)fromTerms[i]).getState() == CiscoTerminal.IN_SERVICE) {
					toReturn = fromTerms[i];
					// Setting the index past the end stops the loop after the first match, so a
					// later in-service terminal never replaces it.
					i = fromTerms.length;//exit the loop
				}
			}
			// Reached with an empty array or when no terminal is in service; both are reported the
			// same way below.
			if (toReturn == null) throw new Exception("No Terminals Are Available on Address: " + argAddr.getName());
		} catch (Exception excp) {
			myCore.processException(excp);
			System.out.println("Exception in KwikCall.getFromTerminal: " + excp.toString());
		}
		return toReturn;
	}
	
	/**
	 * Every address passed here, both call ends and the redirect or transfer target, gets the
	 * core's standard call observer attached.
	 */
	private void controlAddress(Address argAddr) {
		myCore.handleAddObserver(argAddr, myCore.stdCallOb);
	}
	
	/**
	 * Toggles each panel against its own current state, so the two stay opposite only because they
	 * start opposite: call form shown, pick form hidden.
	 */
	private void switchMode(){
		GUIMakeCallPanel.setVisible(!GUIMakeCallPanel.isVisible());
		GUIPickPanel.setVisible(!GUIPickPanel.isVisible());
	}
	
	private void clearMakeCallFields(){
		// Setting null text leaves the field empty.
		GUIFromField.setText(null);
		GUIToField.setText(null);
	}
	
	private void clearPickFields(){
		GUIPickToField.setText(null);
	}
	
	/** This method is called from within the constructor to
	 * initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is
	 * always regenerated by the Form Editor.
	 */
        @SuppressWarnings("unchecked")
        // <editor-fold defaultstate="collapsed" desc="Generated Code">
        private void initComponents() {
                GUIMakeCallPanel = new JPanel();
                jLabel2 = new JLabel();
                jLabel3 = new JLabel();
                GUIFromField = new JTextField();
                GUIToField = new JTextField();
                GUICall = new JButton();
                GUIMakeCallClear = new JButton();
                GUIViewEvents = new JCheckBox();
                GUIPickPanel = new JPanel();
                jLabel5 = new JLabel();
                GUIPickToField = new JTextField();
                GUIRedirect = new JButton();
                GUITransfer = new JButton();
                GUIBack = new JButton();
                GUIPickClear = new JButton();

                // Titled border in a bold 10-point font with a teal title colour around the whole
                // panel.
                setBorder(BorderFactory.createTitledBorder(null, "Kwik Redirect or Transfer", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 10), new Color(0, 99, 130))); // NOI18N

                jLabel2.setText("From");

                jLabel3.setText("To");

                // Pressing Enter in the To field places the call exactly as the Call button does.
                GUIToField.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent evt) {
                                GUIToFieldActionPerformed(evt);
                        }
                });

                GUICall.setText("Call");
                GUICall.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent evt) {
                                GUICallActionPerformed(evt);
                        }
                });

                GUIMakeCallClear.setText("Clear");
                GUIMakeCallClear.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent evt) {
                                GUIMakeCallClearActionPerformed(evt);
                        }
                });

                GUIViewEvents.setText("View Events");
                GUIViewEvents.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

                GroupLayout GUIMakeCallPanelLayout = new GroupLayout(GUIMakeCallPanel);
                GUIMakeCallPanel.setLayout(GUIMakeCallPanelLayout);
                GUIMakeCallPanelLayout.setHorizontalGroup(
                        GUIMakeCallPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GUIMakeCallPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(GUIMakeCallPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(GUIViewEvents, GroupLayout.DEFAULT_SIZE, 208, Short.MAX_VALUE)
                                        .addGroup(GUIMakeCallPanelLayout.createSequentialGroup()
                                                .addGroup(GUIMakeCallPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                        .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(GUIMakeCallPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(GUIToField, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                                                        .addComponent(GUIFromField, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)))
                                        .addGroup(GUIMakeCallPanelLayout.createSequentialGroup()
                                                .addComponent(GUICall, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(GUIMakeCallClear, GroupLayout.DEFAULT_SIZE, 102, Short.MAX_VALUE)))
                                .addContainerGap())
                );
                GUIMakeCallPanelLayout.setVerticalGroup(
                        GUIMakeCallPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GUIMakeCallPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(GUIMakeCallPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel2)
                                        .addComponent(GUIFromField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(GUIMakeCallPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(GUIToField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel3))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(GUIViewEvents)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(GUIMakeCallPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(GUICall)
                                        .addComponent(GUIMakeCallClear))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

                // Hiding the pick form here is what sets the start state that switchMode relies
                // on.
                GUIPickPanel.setVisible(false);

                jLabel5.setText("To");

                // A zero minimum size lets the layout shrink this field freely when the panel is
                // narrow.
                GUIPickToField.setMinimumSize(new Dimension(0, 0));

                GUIRedirect.setText("Redirect");
                GUIRedirect.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent evt) {
                                GUIRedirectActionPerformed(evt);
                        }
                });

                GUITransfer.setText("Transfer");
                GUITransfer.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent evt) {
                                GUITransferActionPerformed(evt);
                        }
                });

                GUIBack.setText("Back");
                GUIBack.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent evt) {
                                GUIBackActionPerformed(evt);
                        }
                });

                GUIPickClear.setText("Clear");
                GUIPickClear.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent evt) {
                                GUIPickClearActionPerformed(evt);
                        }
                });

                GroupLayout GUIPickPanelLayout = new GroupLayout(GUIPickPanel);
                GUIPickPanel.setLayout(GUIPickPanelLayout);
                GUIPickPanelLayout.setHorizontalGroup(
                        GUIPickPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GUIPickPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(GUIPickPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(GUIPickPanelLayout.createSequentialGroup()
                                                .addComponent(jLabel5)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(GUIPickToField, GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE))
                                        .addGroup(GUIPickPanelLayout.createSequentialGroup()
                                                .addGroup(GUIPickPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                        .addComponent(GUIBack, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 95, Short.MAX_VALUE)
                                                        .addComponent(GUIRedirect, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 95, Short.MAX_VALUE))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(GUIPickPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(GUIPickClear, GroupLayout.DEFAULT_SIZE, 107, Short.MAX_VALUE)
                                                        .addComponent(GUITransfer, GroupLayout.DEFAULT_SIZE, 107, Short.MAX_VALUE))))
                                .addContainerGap())
                );
                GUIPickPanelLayout.setVerticalGroup(
                        GUIPickPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GUIPickPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(GUIPickPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel5)
                                        .addComponent(GUIPickToField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(GUIPickPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(GUITransfer)
                                        .addComponent(GUIRedirect))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(GUIPickPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(GUIBack)
                                        .addComponent(GUIPickClear))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

                // The two sub-panels are stacked; GroupLayout by default leaves out hidden
                // components, so the visible form takes the space.
                GroupLayout layout = new GroupLayout(this);
                setLayout(layout);
                layout.setHorizontalGroup(
                        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(GUIMakeCallPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(GUIPickPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                );
                layout.setVerticalGroup(
                        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(GUIMakeCallPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(GUIPickPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );
        }// </editor-fold>
        

	/**
	 * Enter in the To field: same action as the Call button.
	 */
	private void GUIToFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_GUIToFieldActionPerformed
		makeCall();
	}//GEN-LAST:event_GUIToFieldActionPerformed

	/**
	 * Transfer button: runs transfer on the current firstCall.
	 */
	private void GUITransferActionPerformed(ActionEvent evt) {//GEN-FIRST:event_GUITransferActionPerformed
		transfer();
	}//GEN-LAST:event_GUITransferActionPerformed

	/**
	 * Redirect button: runs redirect on the current firstCall.
	 */
	private void GUIRedirectActionPerformed(ActionEvent evt) {//GEN-FIRST:event_GUIRedirectActionPerformed
		redirect();
	}//GEN-LAST:event_GUIRedirectActionPerformed

	/**
	 * Call button: places the call from the From and To fields.
	 */
	private void GUICallActionPerformed(ActionEvent evt) {//GEN-FIRST:event_GUICallActionPerformed
		makeCall();
	}//GEN-LAST:event_GUICallActionPerformed

	/**
	 * Back only swaps the forms; firstCall is left as it is, so a later redirect or transfer still
	 * targets it.
	 */
	private void GUIBackActionPerformed(ActionEvent evt) {//GEN-FIRST:event_GUIBackActionPerformed
		switchMode();
	}//GEN-LAST:event_GUIBackActionPerformed

	/**
	 * Clears only the pick field; the call is untouched.
	 */
	private void GUIPickClearActionPerformed(ActionEvent evt) {//GEN-FIRST:event_GUIPickClearActionPerformed
		clearPickFields();
	}//GEN-LAST:event_GUIPickClearActionPerformed

	/**
	 * Clears From and To without placing a call.
	 */
	private void GUIMakeCallClearActionPerformed(ActionEvent evt) {//GEN-FIRST:event_GUIMakeCallClearActionPerformed
		clearMakeCallFields();
	}//GEN-LAST:event_GUIMakeCallClearActionPerformed



      // Variables declaration - do not modify                     
        private JButton GUIBack;
        private JButton GUICall;
        private JTextField GUIFromField;
        private JButton GUIMakeCallClear;
        /**
         * Holds the From and To fields, View Events, Call and Clear; visible at start.
         */
        private JPanel GUIMakeCallPanel;
        private JButton GUIPickClear;
        /**
         * Holds the target field and the Redirect, Transfer, Back and Clear buttons; hidden at
         * start.
         */
        private JPanel GUIPickPanel;
        /**
         * Read by both redirect and transfer as the target address name.
         */
        private JTextField GUIPickToField;
        private JButton GUIRedirect;
        private JTextField GUIToField;
        private JButton GUITransfer;
        /**
         * Read at several points in makeCall, redirect and transfer, so its state at each moment
         * decides whether observers and window titles are touched.
         */
        private JCheckBox GUIViewEvents;
        private JLabel jLabel2;
        private JLabel jLabel3;
        private JLabel jLabel5;
        // End of variables declaration                   

}

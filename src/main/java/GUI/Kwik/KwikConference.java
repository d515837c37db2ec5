package GUI.Kwik;

import Core.JTAPICore;

import GUI.Events.Event_Panel;
import GUI.Kwik.Observers.KwikConferenceObserver;

import com.cisco.cti.util.Condition;
import com.cisco.jtapi.extensions.CiscoCall;
import com.cisco.jtapi.extensions.CiscoTerminal;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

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
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.events.CallEv;

/**
 * KwikConference provides GUI type interface for easy
 * creation of an Ad Hoc Conference call between three
 * or more parties.
 * 
 */
public class KwikConference extends JPanel {

    private JTAPICore myCore;
    // Conferences are built one after another on this thread, off the event dispatch thread
    private ExecutorService myConferenceThread = Executors.newSingleThreadExecutor();
    private KwikConferenceObserver myCallObserver;
    private Event_Panel myEventPanel;
    private Condition termConnAnswered; // This condition indicates the state of the
                                        // most recent TermConnAnswered event
    private Condition conferenceEnded; // This condition indicates the state of the
                                       // most recent aggregated TermConnDropped + CallInvalid
    private JButton GUIClear;
    private JButton GUIConference;
    private JTextField GUIParticipantsField;
    private JCheckBox GUIViewEvents;
    private JLabel jLabel2;
    private JLabel jLabel3;

    /** Creates new form KwikConference */
    public KwikConference(JTAPICore core) {
        initComponents();
        myCore = core;
    }

    /** This method resets the conditions
     *  and observer associated with this KwikConference instance.
     * 
     */
    private void initializeObserver() {
        // Create and populate a new Event_Panel 
        // An Event_Panel will be used to display
        // events associated with this specific call
        // parameter -> CallEv is the superclass; that is,
        // the Event_Panel will contain all types of Call Events
        // The instance var myEventPanel stores the EventPanel
        // and it is used by the launchEventPanel
        // method later on
        // Create conditions and a call observer
        // Add the EventPanel to the observer
        termConnAnswered = new Condition(); // signals that a terminal connection
        // has been answered
        conferenceEnded = new Condition(); // signals that the current conference
        // step has completed
        myCallObserver
                = new KwikConferenceObserver(myCore, termConnAnswered, conferenceEnded);
        // A new Event_Panel is created for each conference. CallEv as the filter class admits
        // every call event type.
        myEventPanel = new Event_Panel(CallEv.class);
        myCallObserver.addEventPanel(myEventPanel);

        // If the GUI is set to view events, launch the event panel
        if (GUIViewEvents.isSelected()) {
            // The panel title is read from the field here, before the finally block in conference
            // clears it; calling this after clearFields would leave only the prefix.
            launchEventPanel(getPanelName());
        }
    }

    /** Causes an ad hoc conference to be initiated based on
     *  the contents of the instance field GUIParticipantsField.
     * 
     * - At least three addresses must be provided; otherwise
     *   an exception is reported
     * 
     * - The first two addresses are connected by a call, then
     *   each further address is consulted and conferenced in
     */
    private void conference() {
        // The action listeners run this on myConferenceThread, so the panel stays responsive while
        // the waitTrue calls below block.
        try {
            // Throw Exception if not enough participants are specified
            StringTokenizer addrStrings = new StringTokenizer(GUIParticipantsField.getText(), ", ");
            if (addrStrings.countTokens() < 3) {
                throw new Exception("Not Enough Participants to Conference (Minimum 3)");
            }

            // The first and second addresses are present.
            // Get them as address objects and add the observers
            // Both of these addresses use the standard core
            // call observer
            Address firstAddr = myCore.myProvider.getAddress(addrStrings.nextToken(", "));
            Address secondAddr = myCore.myProvider.getAddress(addrStrings.nextToken(", "));
            controlAddress(firstAddr);
            controlAddress(secondAddr);

            // Get the first terminal from the first address
            // Create the observers for this call
            Terminal firstTerm = getTerminalFromAddress(firstAddr);
            // getTerminalFromAddress has already reported why there is none
            if (firstTerm == null) {
                return;
            }
            // This must run before controlCall, because controlCall attaches myCallObserver and
            // the waits below use the conditions created here.
            initializeObserver();

            // Create a call on the first terminal, dial to address
            // 2 and add the conference observer to the call
            CiscoCall firstCall = (CiscoCall) myCore.myProvider.createCall();
            // The observer is attached before connect, so the answer event that releases the wait
            // is not missed.
            controlCall(firstCall);
            firstCall.connect(firstTerm, firstAddr, secondAddr.getName());
            // This blocks with no timeout until the observer sets termConnAnswered. The second
            // address's first terminal connection then drives every consult and conference step.
            termConnAnswered.waitTrue();

            // The call is connected to both addresses
            // Get the second address's terminal connection;
            // it controls the later consult and conference steps
            TerminalConnection controlTermConn = secondAddr.getConnections()[0].getTerminalConnections()[0];

            // Continue adding participants 
            while (addrStrings.hasMoreTokens()) {
                // Reset the call condition trackers of the
                // conference observer
                termConnAnswered = new Condition();
                // Fresh conditions for each participant mean the waits below track only this
                // step's events.
                conferenceEnded = new Condition();
                // The observer must hold the same Condition objects that this thread waits on.
                myCallObserver.resetConditions(termConnAnswered, conferenceEnded);

                // Get the current address
                Address nextAddress = myCore.myProvider.getAddress(addrStrings.nextToken(", "));
                controlAddress(nextAddress);

                // Create a new call
                CiscoCall nextCall = (CiscoCall) myCore.myProvider.createCall();
                
                // Brief pause before the consult
                // The calling thread pauses 400 ms for each extra participant. For example, five
                // addresses give three extra participants and add 1.2 s.
                Thread.sleep(400);

                // Attach the conference observer to this new call
                controlCall(nextCall);

                // Consult from the control term conn with this
                // address's name as the destination
                nextCall.consult(controlTermConn, nextAddress.getName());
                // The consult goes from the control terminal connection. The loop does not
                // continue until the consulted address answers.
                termConnAnswered.waitTrue();
                // we do not allow the GUI to proceed until the consulted
                // address has answered

                // Conference the new call in, controlled by controlTermConn
                firstCall.setConferenceController(controlTermConn);
                // nextCall is merged into firstCall, which remains the ongoing conference for
                // later iterations. The controller is set again before every merge.
                firstCall.conference(nextCall);
                // This waits for the observer's combined dropped-and-invalid signal before the
                // next participant is handled.
                conferenceEnded.waitTrue();
            } // end iteration of participant addresses

        } catch (Exception excp) {
            // Any failure stops the remaining addresses from being processed. The exception is
            // reported to the core and to the console.
            myCore.processException(excp);
            System.out.println("Exception in KwikConference.conference: " + excp.toString());
        } finally {
            // Always clear the input fields
            clearFields();
        }
    }

    /** Queues a conference on myConferenceThread */
    private void startConference() {
        myConferenceThread.execute(new Runnable() {

            public void run() {
                conference();
            }
        });
    }

    /** Returns the first in-service terminal at the given address,
     *  or null if none is available
     * 
     */
    private Terminal getTerminalFromAddress(Address argAddr) {
        // First terminal
        Terminal toReturn = null;
        try {
            // Get from terminals
            Terminal[] fromTerms = argAddr.getTerminals();
            if (fromTerms == null) {
                throw new Exception("No Terminals available at Address: " + argAddr.getName());
            }

            // Get the first in-service terminal in the terminal array
            for (int i = 0; i < fromTerms.length; i++) {
                // Only an in-service terminal is accepted. Setting i to the length ends
                // the loop, so the first match wins.
                if (((CiscoTerminal) fromTerms[i]).getState() == CiscoTerminal.IN_SERVICE) {
                    toReturn = fromTerms[i];
                    i = fromTerms.length;
                }
            }

            // Throw an exception if no terminals are available
            if (toReturn == null) {
                // This also covers an empty terminal array, where the loop never runs.
                throw new Exception("No Terminals Are Available on Address: " + argAddr.getName());
            }

        } catch (Exception excp) {
            // Exceptions stop here, so callers receive null rather than an exception.
            myCore.processException(excp);
            System.out.println("Exception in KwikCall.getFromTerminal: " + excp.toString());
        }
        return toReturn;
    } // end and return from method for returning an available Terminal from an address

    /** Applies the standard core call observer to a specified address
     *
     */
    private void controlAddress(Address argAddr) {
        try {
            // Addresses use the core's standard call observer, not the conference observer.
            myCore.handleAddObserver(argAddr, myCore.stdCallOb);
        } catch (Exception excp) {
            myCore.processException(excp);
            System.out.println("Exception in KwikConference.controlAddress: " + excp.toString());
        }
    } // end controlAddress

    /** If GUIViewEvents is checked, performs a createCall on the argument Call,
     *  for future events that occur on the call object
     *  Then assigns the call to the observer KwikConferenceObserver
     *  Behaves differently if GUIViewEvents is checked
     */
    private void controlCall(Call argCall) {
        try {
            // If user has chosen to GUIViewEvents, use handleCreateCall and handleAddObserver
            // Else just call addObserver

            if (GUIViewEvents.isSelected()) {
                // With View Events checked, the call is registered through the core handlers.
                // Otherwise only the observer is added.
                myCore.handleCreateCall(argCall);
                myCore.handleAddObserver(argCall, myCallObserver);
            } else {
                argCall.addObserver(myCallObserver);
            }
        } catch (Exception excp) {
            myCore.processException(excp);
            System.out.println("Exception in KwikConference.controlAddress: " + excp.toString());
        }
    } // end controlCall

    /** Returns the name of the instances Event_Panel, based on the
     *  most recently specified contents of instance fields
     * 
     */
    private String getPanelName() {
        StringTokenizer addresses = new StringTokenizer(GUIParticipantsField.getText());
        String panelName = "Kwik Conference: ";
        while (addresses.hasMoreTokens()) {
            // The default delimiters keep the commas, so "2000, 3000, 4000" gives "Kwik
            // Conference: 2000, 3000, 4000 " with a trailing space.
            panelName = panelName + addresses.nextToken() + " ";
        }
        return panelName;
    }

    /** Clears the input fields of this GUI
     * 
     */
    private void clearFields() {
        GUIParticipantsField.setText(null);
    }

    /** Creates an Event_Panel to monitor events
     *  for the KwikConference instance
     */
    private void launchEventPanel(final String title) {
        // The frame is built later on the event dispatch thread, while conference goes on.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                // Create a jframe, set it up, set it visible
                JFrame myFrame = new JFrame();
                myFrame.setTitle(title);
                // The icon is looked up with the KwikEMart class name as the key.
                myFrame.setIconImage(myCore.myPanel.myIconManager.getPromptIcon(KwikEMart.class.toString()));
                // myEventPanel is read when run executes, not when this method is called.
                myFrame.getContentPane().add(myEventPanel, BorderLayout.CENTER);
                myFrame.pack();
                myFrame.setVisible(true);
            }
        });

    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jLabel2 = new JLabel();
        GUIParticipantsField = new JTextField();
        GUIConference = new JButton();
        GUIClear = new JButton();
        GUIViewEvents = new JCheckBox();
        jLabel3 = new JLabel();

        setBorder(BorderFactory.createTitledBorder(null, "Kwik Conference", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 10), new Color(0, 99, 130)));
        jLabel2.setText("Participants");

        GUIParticipantsField.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                GUIParticipantsFieldActionPerformed(evt);
            }
        });

        GUIConference.setText("Conference");
        GUIConference.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                GUIConferenceActionPerformed(evt);
            }
        });

        GUIClear.setText("Clear");
        GUIClear.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                GUIClearActionPerformed(evt);
            }
        });

        GUIViewEvents.setText("View Events");
        GUIViewEvents.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jLabel3.setText("(Example: 2000, 3000, 4000) (Minimum 3)");

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(jLabel2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(GUIParticipantsField, GroupLayout.DEFAULT_SIZE, 142, Short.MAX_VALUE)).addGroup(layout.createSequentialGroup().addComponent(GUIConference, GroupLayout.DEFAULT_SIZE, 99, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(GUIClear, GroupLayout.DEFAULT_SIZE, 97, Short.MAX_VALUE)).addComponent(GUIViewEvents, GroupLayout.DEFAULT_SIZE, 202, Short.MAX_VALUE).addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 202, Short.MAX_VALUE)).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel2).addComponent(GUIParticipantsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel3).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(GUIViewEvents).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(GUIConference).addComponent(GUIClear)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    }//GEN-END:initComponents

    /**
     * Pressing Enter in the participants field starts a conference, just like the Conference
     * button.
     */
    private void GUIParticipantsFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_GUIParticipantsFieldActionPerformed
        // Begin a conference call
        startConference();
    }//GEN-LAST:event_GUIParticipantsFieldActionPerformed

    private void GUIConferenceActionPerformed(ActionEvent evt) {//GEN-FIRST:event_GUIConferenceActionPerformed
        startConference();
    }//GEN-LAST:event_GUIConferenceActionPerformed

    private void GUIClearActionPerformed(ActionEvent evt) {//GEN-FIRST:event_GUIClearActionPerformed
        clearFields();
    }//GEN-LAST:event_GUIClearActionPerformed
} // end KwikConference

/*
 * A Swing panel with From and To fields, a View Events check box and Call and Clear buttons. The
 * Call button and Enter in the To field both run makeCall. makeCall looks up both numbers on the
 * core's provider, adds the core's standard call observer to each address, picks an in-service
 * terminal of From and connects a new call to To's name. With View Events checked, a new observer
 * that feeds an event panel in its own frame is put on the call before connect. Any failure goes
 * to the core's exception handling and to standard output, and the fields are cleared whether the
 * call worked or not.
 */
package GUI.Kwik;

import Core.JTAPICore;
import Core.Observers.YottaCallObserver;

import GUI.Events.Event_Panel;

import com.cisco.jtapi.extensions.CiscoTerminal;

import java.awt.BorderLayout;
import java.awt.Color;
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
import javax.telephony.Terminal;
import javax.telephony.events.CallEv;

/** The first Kwik module: places a call From one number To another. */
public class KwikCall extends JPanel {

    /**
     * The core's provider, observers and panel are reached only through this field, when a
     * listener fires.
     */
    private JTAPICore myCore;
    private JButton GUICall;
    private JButton GUIClear;
    private JTextField GUIFromField;
    private JTextField GUIToField;
    /**
     * Read once per call by makeCall; it decides whether a per-call observer and frame are made.
     */
    private JCheckBox GUIViewEvents;
    private JLabel jLabel2;
    private JLabel jLabel3;

    /** Creates new form KwikCall */
    public KwikCall(JTAPICore core) {
        // The form is built before the core is stored; this is enough because the listeners can
        // only fire after the constructor has returned.
        initComponents();
        myCore = core;
    }

    /** Places a call from the first in-service terminal of From to To; with View Events
     *  checked, the call's events show in a frame of their own
     */
    private void makeCall() {
        try {
            // Provider.getAddress throws for a number the provider does not know, so an empty or
            // unknown From or To goes straight to the catch below and the fields are cleared.
            Address fromAddr = myCore.myProvider.getAddress(GUIFromField.getText());
            Address toAddr = myCore.myProvider.getAddress(GUIToField.getText());
            // Both ends get the core's standard call observer before the call is created
            myCore.handleAddObserver(fromAddr, myCore.stdCallOb);
            myCore.handleAddObserver(toAddr, myCore.stdCallOb);
            // The terminal is chosen after the observers are added but before createCall, so when
            // From has no in-service terminal no call object is made.
            Terminal fromTerm = getTerminalFromAddress(fromAddr);

            // The call is created unconnected; nothing rings until connect below.
            Call call = myCore.myProvider.createCall();
            if (GUIViewEvents.isSelected()) {
                // The call is handed to the core and observed before connect,
                // so connect's own events show too
                YottaCallObserver callObserver = new YottaCallObserver(myCore);
                callObserver.changeName("Kwik Call Observer");
                Event_Panel eventPanel = new Event_Panel(CallEv.class);
                callObserver.addEventPanel(eventPanel);
                launchEventPanel("Kwik Call: " + fromAddr.getName() + " - " + toAddr.getName(), eventPanel);
                // Only in this branch is the call handed to the core; without View Events the call
                // is connected without it.
                myCore.handleCreateCall(call);
                myCore.handleAddObserver(call, callObserver);
            }
            // Connects from the chosen terminal and From's address, dialling To's name as the
            // destination string.
            call.connect(fromTerm, fromAddr, toAddr.getName());
        } catch (Exception excp) {
            // The exception goes to the core first, then a line is printed; the catch covers
            // lookup, terminal choice, observer setup and connect alike.
            myCore.processException(excp);
            System.out.println("Exception in KwikCall.makeCall: " + excp.toString());
        } finally {
            // Runs after success and after failure alike, so the fields are always empty
            // afterwards.
            clearFields();
        }
    }

    /** Returns the first in-service terminal at the given address;
     *  throws if there is none
     */
    private Terminal getTerminalFromAddress(Address argAddr) throws Exception {
        // A null array is treated like an empty one by the loop's guard.
        Terminal[] terminals = argAddr.getTerminals();
        for (int i = 0; terminals != null && i < terminals.length; i++) {
            // Each terminal is cast to CiscoTerminal, so a terminal of another type throws
            // ClassCastException, which makeCall's catch handles. Example: terminals [A out of
            // service, B in service, C in service] returns B, the first match.
            if (((CiscoTerminal) terminals[i]).getState() == CiscoTerminal.IN_SERVICE) {
                return terminals[i];
            }
        }
        // Reached when the array is null, empty or has no terminal in service.
        throw new Exception("No Terminals Are Available on Address: " + argAddr.getName());
    }

    /** Shows the event panel in a frame of its own */
    private void launchEventPanel(String title, Event_Panel eventPanel) {
        JFrame myFrame = new JFrame();
        myFrame.setTitle(title);
        // The icon comes from the core's main panel, so that panel must already be built when a
        // call is placed with View Events checked.
        myFrame.setIconImage(myCore.myPanel.myIconManager.getPromptIcon(KwikEMart.class.toString()));
        myFrame.getContentPane().add(eventPanel, BorderLayout.CENTER);
        // pack sizes the frame to the event panel's preferred size.
        myFrame.pack();
        myFrame.setVisible(true);
    }

    /** Clears the input fields of this GUI
     * 
     */
    private void clearFields() {
        // setText(null) leaves the field empty.
        GUIFromField.setText(null);
        GUIToField.setText(null);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        GUIFromField = new JTextField();
        GUIToField = new JTextField();
        GUICall = new JButton();
        GUIClear = new JButton();
        GUIViewEvents = new JCheckBox();

        // Font style 1 is bold.
        setBorder(BorderFactory.createTitledBorder(null, "Kwik Call", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 10), new Color(0, 99, 130)));
        jLabel2.setText("From");
        jLabel3.setText("To");

        // Pressing Enter in the To field places the call, the same as the Call button.
        GUIToField.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                GUIToFieldActionPerformed(evt);
            }
        });

        GUICall.setText("Call");
        GUICall.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                GUICallActionPerformed(evt);
            }
        });

        GUIClear.setText("Clear");
        GUIClear.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                GUIClearActionPerformed(evt);
            }
        });

        GUIViewEvents.setText("View Events");
        // An empty border takes away the check box's own margin in the layout.
        GUIViewEvents.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // View Events spans the full width; the labels share a column that does not stretch (the
        // false argument) and sits beside the column of fields; Call and Clear share a row and
        // both stretch.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(GUIViewEvents, GroupLayout.DEFAULT_SIZE, 208, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(GUIToField, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE).addComponent(GUIFromField, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE))).addGroup(layout.createSequentialGroup().addComponent(GUICall, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(GUIClear, GroupLayout.DEFAULT_SIZE, 102, Short.MAX_VALUE))).addContainerGap()));
        // Top to bottom: the From row, the To row, View Events, then the buttons; each row is
        // aligned on the text baseline, and the last gap grows with the panel.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel2).addComponent(GUIFromField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(GUIToField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jLabel3)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(GUIViewEvents).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(GUICall).addComponent(GUIClear)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    }//GEN-END:initComponents

    private void GUIToFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_GUIToFieldActionPerformed
        // Same path as the Call button.
        makeCall();
    }//GEN-LAST:event_GUIToFieldActionPerformed

    private void GUICallActionPerformed(ActionEvent evt) {//GEN-FIRST:event_GUICallActionPerformed
        makeCall();
    }//GEN-LAST:event_GUICallActionPerformed

    private void GUIClearActionPerformed(ActionEvent evt) {//GEN-FIRST:event_GUIClearActionPerformed
        // Only the two fields are cleared; the View Events setting is kept.
        clearFields();
    }//GEN-LAST:event_GUIClearActionPerformed
} // end KwikCall

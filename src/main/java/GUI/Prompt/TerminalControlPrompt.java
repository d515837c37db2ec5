/*
 * A frame with a Data field, a Send button and a read-only Answer area. Send passes the field's
 * text and the terminal given at construction to the control centre's sendData and shows the
 * string it returns, or the exception's text when it throws. The constructor builds and packs the
 * frame but never shows it, so the caller has to make it visible.
 */
package GUI.Prompt;

import Core.TerminalControlCenter;

import com.cisco.jtapi.extensions.CiscoTerminal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/** "Send Data": sends text to a terminal through the terminal control centre and shows its answer. */
public class TerminalControlPrompt extends JFrame {
    private TerminalControlCenter myCenter;
    private CiscoTerminal myTerminal;

    /** Creates new form TerminalControlPrompt */
    public TerminalControlPrompt(TerminalControlCenter center, CiscoTerminal terminal) {
        myCenter = center;
        myTerminal = terminal;
        initComponents();
        // The title is set after initComponents has packed the frame.
        setTitle("Send Data: " + terminal.getName());
    }

    /** Sends the text to the terminal and shows the terminal's answer, or the error in its place */
    private void sendData() {
        try {
            // Each answer replaces the last one; the Data field is not cleared, so the same text
            // can be sent again.
            GUIAnswerArea.setText(myCenter.sendData(myTerminal, GUIDataField.getText()));
        } catch (Exception excp) {
            // The error text stands in the answer area in place of an answer, and the text is also
            // printed.
            GUIAnswerArea.setText(excp.toString());
            System.out.println("Exception in TerminalControlPrompt.sendData: " + excp.toString());
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        GUIDataField = new JTextField();
        GUISend = new JButton();
        GUIAnswerArea = new JTextArea();
        GUIAnswerScrollPane = new JScrollPane();

        // Closing the window only disposes it.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        jLabel1.setText("Data");
        jLabel2.setText("Answer");

        GUISend.setText("Send");
        GUISend.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                GUISendActionPerformed(evt);
            }
        });

        // The area is read-only and wraps lines, with a default height of five rows; longer
        // answers scroll.
        GUIAnswerArea.setEditable(false);
        GUIAnswerArea.setLineWrap(true);
        GUIAnswerArea.setRows(5);
        // The layout below adds the scroll pane, not the area itself.
        GUIAnswerScrollPane.setViewportView(GUIAnswerArea);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // One row holds the Data label, the field (240 wide, stretching) and Send; the Answer
        // label and the scroll pane (340 wide, stretching) sit below it, aligned on the left.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(jLabel1).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(GUIDataField, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(GUISend)).addComponent(jLabel2).addComponent(GUIAnswerScrollPane, GroupLayout.DEFAULT_SIZE, 340, Short.MAX_VALUE)).addContainerGap()));
        // The Data row is aligned on the text baseline; the scroll pane starts 100 high and takes
        // any extra height.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel1).addComponent(GUIDataField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(GUISend)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(GUIAnswerScrollPane, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE).addContainerGap()));
        // pack sizes the frame to these preferred sizes.
        pack();
    }//GEN-END:initComponents

    private void GUISendActionPerformed(ActionEvent evt) {//GEN-FIRST:event_GUISendActionPerformed
        // Only the button sends; the Data field has no action listener, so Enter does nothing.
        sendData();
    }//GEN-LAST:event_GUISendActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JTextArea GUIAnswerArea;
    private JScrollPane GUIAnswerScrollPane;
    private JTextField GUIDataField;
    private JButton GUISend;
    private JLabel jLabel1;
    private JLabel jLabel2;
    // End of variables declaration//GEN-END:variables
}

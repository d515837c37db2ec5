/*
 * Lets the user build a CiscoMediaCapability array entry by entry and pass it to a command panel
 * as one argument. Copy parses the two text fields into a capability and appends it, with its
 * text, to two parallel vectors; Remove and Clear shrink both vectors in step, and each of these
 * three resets the list to the text vector. Insert turns the value vector into an array and hands
 * it, labelled with the text vector, to the panel given to the constructor. Entries stay after
 * Insert, so the same array can be inserted again or changed.
 */
package GUI.ExtraInsert;

import GUI.Command.CommandPanel;

import com.cisco.jtapi.extensions.CiscoMediaCapability;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

/**
 * Builds an array of CiscoMediaCapability objects, each from a payload type and the most frames
 * per packet typed in the form. The array is passed to the command panel as one argument.
 */
public class Insert_CiscoMediaCap extends JFrame {
    /* Current Panel that we are working with */
    CommandPanel CP;
    /**
     * Parallel to final_array_string: index i in both is the same entry. Remove and Clear change
     * them together.
     */
    Vector<CiscoMediaCapability> final_array_value = new Vector<CiscoMediaCapability>();
    Vector<String> final_array_string = new Vector<String>();

    /**
     * The components exist before CP is set; CP is read only when Insert is pressed, so this order
     * does not affect the handlers.
     */
    public Insert_CiscoMediaCap(CommandPanel cp) {
        initComponents();
        CP = cp;
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        GUI_Insert_List = new JList();
        GUI_PAYLOAD_LBL = new JLabel();
        GUI_PAYLOAD_TXT = new JTextField();
        GUI_FRAMES_LBL = new JLabel();
        GUI_FRAMES_TXT = new JTextField();
        GUI_COPY_BUTTON = new JButton();
        GUI_CLEAR_BUTTON = new JButton();
        GUI_REMOVE_BUTTON = new JButton();
        GUI_INSERT_BUTTON = new JButton();

        // Closing disposes of this form alone, with its entries, and leaves the main window open.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Insert CiscoMediaCapability[]");

        jScrollPane1.setViewportView(GUI_Insert_List);

        GUI_PAYLOAD_LBL.setText("Payload Type");

        GUI_FRAMES_LBL.setText("Max Frames/Packet");

        GUI_COPY_BUTTON.setText("Copy");
        GUI_COPY_BUTTON.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                GUI_COPY_BUTTONActionPerformed(evt);
            }
        });

        GUI_CLEAR_BUTTON.setText("Clear");
        GUI_CLEAR_BUTTON.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                GUI_CLEAR_BUTTONActionPerformed(evt);
            }
        });

        GUI_REMOVE_BUTTON.setText("Remove");
        GUI_REMOVE_BUTTON.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                GUI_REMOVE_BUTTONActionPerformed(evt);
            }
        });

        GUI_INSERT_BUTTON.setText("Insert");
        GUI_INSERT_BUTTON.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                GUI_INSERT_BUTTONActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally the list, the row of fields and the row of buttons share one column; the
        // list starts 300 wide and each field 40, and all of them may grow with the window.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(GUI_PAYLOAD_LBL)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(GUI_PAYLOAD_TXT, GroupLayout.DEFAULT_SIZE, 40, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(GUI_FRAMES_LBL)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(GUI_FRAMES_TXT, GroupLayout.DEFAULT_SIZE, 40, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(GUI_COPY_BUTTON)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(GUI_CLEAR_BUTTON)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(GUI_REMOVE_BUTTON)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(GUI_INSERT_BUTTON)))
                .addContainerGap())
        );
        // Vertically the fields come first, then the buttons, then the list at a fixed height of
        // 89; the field and button rows are aligned on their text baseline.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(GUI_PAYLOAD_LBL)
                    .addComponent(GUI_PAYLOAD_TXT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(GUI_FRAMES_LBL)
                    .addComponent(GUI_FRAMES_TXT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(GUI_COPY_BUTTON)
                    .addComponent(GUI_CLEAR_BUTTON)
                    .addComponent(GUI_REMOVE_BUTTON)
                    .addComponent(GUI_INSERT_BUTTON))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        pack();
    }

    /********
     * Implements "Insert" button. Inserts the final array into the command panel.
     */
    private void GUI_INSERT_BUTTONActionPerformed(ActionEvent evt) {
        // With nothing copied yet this is an empty array, which is still inserted as an argument.
        CiscoMediaCapability[] tempcmc = new CiscoMediaCapability[final_array_value.size()];
        // toArray fills and returns the given array because it is exactly the vector's size, so no
        // second array is made.
        tempcmc = final_array_value.toArray(tempcmc);
        // The label is the vector's toString, for example "[CiscoMediaCapability(4, 20)]".
        CP.addSelectedArgument(tempcmc, final_array_string.toString());
    }

    /******
     * Implements "Remove" button. Removes the selected entries from the final array, the highest
     * index first so the lower ones do not shift.
     */
    private void GUI_REMOVE_BUTTONActionPerformed(ActionEvent evt) {
        // JList gives the selected indices in ascending order; with entries 0 to 4 and 1 and 3
        // selected, removing 3 then 1 deletes the right two, while removing 1 first would shift
        // the old 3 to index 2.
        int[] indices = GUI_Insert_List.getSelectedIndices();
        for (int i = indices.length - 1; i >= 0; i--) {
            // The same index leaves both vectors, so the value at each position still matches the
            // text shown there.
            final_array_string.remove(indices[i]);
            final_array_value.remove(indices[i]);
        }
        // The list is handed the text vector again so it redraws; with nothing selected the loop
        // is skipped and only this runs.
        GUI_Insert_List.setListData(final_array_string);
    }

    /****
     * Implements "Clear" button. Clears the text fields and the final array.
     */
    private void GUI_CLEAR_BUTTONActionPerformed(ActionEvent evt) {
        // Clear empties the fields as well as both vectors, so the next entry starts from blank
        // input.
        GUI_PAYLOAD_TXT.setText("");
        GUI_FRAMES_TXT.setText("");
        final_array_string.clear();
        final_array_value.clear();
        GUI_Insert_List.setListData(final_array_string);
    }

    /****
     * Implements "Copy" button. Adds a capability built from the two fields to the final array;
     * text that is not a number is refused with a warning.
     */
    private void GUI_COPY_BUTTONActionPerformed(ActionEvent evt) {
        try {
            // Both fields are parsed before anything is added, so a bad second field leaves both
            // vectors unchanged; text is trimmed, so " 4 " reads as 4, while an empty field
            // throws.
            CiscoMediaCapability capability = new CiscoMediaCapability(Integer.parseInt(GUI_PAYLOAD_TXT.getText().trim()),
                    Integer.parseInt(GUI_FRAMES_TXT.getText().trim()));
            final_array_value.add(capability);
            // The text kept beside the value is the capability's own toString, shown in the list
            // and used in the Insert label.
            final_array_string.add(capability.toString());
            GUI_Insert_List.setListData(final_array_string);
        } catch (NumberFormatException excp) {
            // The warning shows the parse exception's text, for example for letters in either
            // field, and the entries already copied stay.
            JOptionPane.showMessageDialog(null, excp.toString(), "Invalid Input", JOptionPane.WARNING_MESSAGE);
        }
    }

    // Variables declaration
    private JButton GUI_CLEAR_BUTTON;
    private JButton GUI_COPY_BUTTON;
    private JLabel GUI_FRAMES_LBL;
    private JTextField GUI_FRAMES_TXT;
    private JButton GUI_INSERT_BUTTON;
    /**
     * Shows final_array_string; each handler that changes the vectors passes it again through
     * setListData.
     */
    private JList GUI_Insert_List;
    private JLabel GUI_PAYLOAD_LBL;
    private JTextField GUI_PAYLOAD_TXT;
    private JButton GUI_REMOVE_BUTTON;
    private JScrollPane jScrollPane1;
    // End of variables declaration
}

/*
 * Collects route call back settings from an editable table and passes them to a callback when Ok
 * is pressed. Each table column holds one setting per row. Three columns use combo-box editors,
 * and selectionToValue turns the chosen text into integers. On Ok, setRouteCallBack reads every
 * column as a String or int array, drops the trailing null columns, passes the remaining arrays to
 * setSelectRoute and then hides the frame. An edit to a CallingSearchSpace or FeaturePriority cell
 * is copied to every row, and the Changing flag stops that copying from setting itself off again.
 */
package GUI.Prompt;

import Core.Observers.YottaRouteCallBack;

import GUI.Prompt.Tools.TableCellComboBox;
import GUI.Prompt.Tools.TableCellComboBoxRenderer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * 
 * 
 * This class represents a prompt for setting the Route Call Back condition of an address.
 * The possible options are setup in a combo box, and are provided by default from these
 * options: 
 * 
 *    CallingSearchSpace = [DefaultSS, CallingAddrSS, RouteAddrSS];
 *    ModifyingCallingNumber = [M, NULL];
 *    PreferedOriginalCalledNumber = [M, NULL];
 *    PreferedOriginalCalledOption = [Do Not Reset, Reset, NULL];
 *    FacCode = [M, NULL];
 *    CmcCode = [M, NULL];
 *    FeaturePriority = [Normal, Urgent, Emergency];
 * 
 * M represents a possible string that the user may enter. A NULL indicates a null pointer
 * should be passed in place of any string value.
 *
 */
public class RouteCallBackPrompt extends JFrame 
{
    /**
     * Receives the argument array built by setRouteCallBack; it is set once in the constructor.
     */
    private YottaRouteCallBack myCallback;

    private JTable myRouteTable;
    /**
     * Model behind myRouteTable. Every read and every row change goes through it, and its column
     * indices 0 to 7 are the ones the getCol methods and setRouteCallBack use.
     */
    private DefaultTableModel myRouteTableModel;

    /**
     * Maps combo-box text to the integer sent for it. The integers repeat across groups, so Reset
     * and Normal both map to 1. Text not in the map, including a blank cell, looks up as null,
     * which the int getters treat as a failure.
     */
    HashMap<String, Integer> selectionToValue;

    private static final String DEFAULTSEARCHSPACE  = "DefaultSS";
    private static final String CALLINGADDRSEARCHSPACE = "CallingAddrSS";
    private static final String ROUTEADDRSEARCHSPACE = "RouteAddrSS";

    private static final String RESETORIGINALCALLED = "Reset";
    private static final String DONOTRESETORIGINALCALLED = "Do Not Reset";

    private static final String NORMAL = "Normal";
    private static final String URGENT = "Urgent";
    private static final String EMERGENCY = "Emergency";

    private static final String NULL = "NULL"; // Null Pointer indicator
                                               // this will be parsed and
                                               // a null pointer will be passed.
                                               
    public static final int FAILED = -1;
    
    /**
     * True while the model listener is copying a value down a column. Each setValueAt it makes
     * fires tableChanged again, and this flag makes those nested events do nothing instead of
     * recursing.
     */
    private boolean Changing;

    /** Creates new form RouteCallBackPrompt */
    public RouteCallBackPrompt(YottaRouteCallBack callback) 
    {
        // Must run before initializeGUI, because initializeRouteTable puts the new table into
        // GUIRouteTableScrollPane, which exists only after initComponents.
        initComponents();
        myCallback = callback;

        initializeGUI();
    }

    private void initializeGUI() 
    {
        // The table is built first because the listeners attach to myRouteTable and its model. The
        // default row is added before any listener exists, so adding it triggers no copying.
        initializeRouteTable();
        initializeComboBoxMapping();
        initializeListeners();
    }

    private void initializeRouteTable() 
    {
        myRouteTable = new JTable();
        // A JTable built with no arguments creates a DefaultTableModel, so the cast holds. Columns
        // are added to that model so the table shows them.
        myRouteTableModel = (DefaultTableModel) myRouteTable.getModel();

        // The trailing numbers are the model indices used later by the getCol methods,
        // setRouteCallBack and the copy loops in the listener; reordering these calls changes all
        // of those indices.
        myRouteTableModel.addColumn("RouteSelected");               // 0
        myRouteTableModel.addColumn("CallingSearchSpace");          // 1
        myRouteTableModel.addColumn("ModifyingCallingNumber");      // 2
        
        myRouteTableModel.addColumn("PreferedOriginalCalledNumber");// 3
        myRouteTableModel.addColumn("PreferedOriginalCalledOption");// 4
        
        myRouteTableModel.addColumn("FacCode");                     // 5
        myRouteTableModel.addColumn("CmcCode");                     // 6
        myRouteTableModel.addColumn("FeaturePriority");             // 7

        // Setup CallingSearchSpace Column
        TableColumn CSSColumn = myRouteTable.getColumn("CallingSearchSpace");
        String[] CSSOptions = {DEFAULTSEARCHSPACE, CALLINGADDRSEARCHSPACE, ROUTEADDRSEARCHSPACE};
        // Editor and renderer share one option array, so each cell shows and offers the same
        // choices. Plain text columns keep the default editor, where the user types an M value or
        // NULL.
        CSSColumn.setCellEditor(new TableCellComboBox(CSSOptions));
        CSSColumn.setCellRenderer(new TableCellComboBoxRenderer(CSSOptions));
        
        // Setup PreferedOriginalCalledOption Column
        TableColumn PrefOrigCalledOptColumn = 
                                     myRouteTable.getColumn("PreferedOriginalCalledOption");
        // NULL is offered here as a choice; getColAsStringArray later turns it into a null entry.
        String[] PrefOrigCalledOptOptions = {DONOTRESETORIGINALCALLED, RESETORIGINALCALLED,
                                             NULL};
        PrefOrigCalledOptColumn.setCellEditor(
                                     new TableCellComboBox(PrefOrigCalledOptOptions));
        PrefOrigCalledOptColumn.setCellRenderer(
                                     new TableCellComboBoxRenderer(PrefOrigCalledOptOptions));
        
        // Setup FeaturePriority Column
        TableColumn FeaturePrtyColumn = myRouteTable.getColumn("FeaturePriority");
        String[] FeaturePrtyOptions = {NORMAL, URGENT, EMERGENCY};
        FeaturePrtyColumn.setCellEditor(new TableCellComboBox(FeaturePrtyOptions));
        FeaturePrtyColumn.setCellRenderer(new TableCellComboBoxRenderer(FeaturePrtyOptions));

        // Add default row
        addRow();
        // Shows the table inside the scroll pane created by initComponents.
        GUIRouteTableScrollPane.setViewportView(myRouteTable);
    }

    private void initializeListeners() 
    {
        addKeyStrokeListener();
        addColumnListeners();
    }

    private void initializeComboBoxMapping() 
    {
        selectionToValue = new HashMap();

        selectionToValue.put(DEFAULTSEARCHSPACE, 0);
        selectionToValue.put(CALLINGADDRSEARCHSPACE, 1);
        selectionToValue.put(ROUTEADDRSEARCHSPACE, 2);

        selectionToValue.put(RESETORIGINALCALLED, 1);        
        selectionToValue.put(DONOTRESETORIGINALCALLED, 0);

        selectionToValue.put(NORMAL, 1);
        selectionToValue.put(URGENT, 2);
        selectionToValue.put(EMERGENCY, 3);

        // Stored under the text key "NULL", not under a null key. getColAsStringArray has already
        // replaced that text with a real null, so a lookup for it comes back null either way.
        selectionToValue.put(NULL, null);
    }

    private void addKeyStrokeListener() 
    {
        // If at last row and press "enter". add new row.
        myRouteTable.addKeyListener(new KeyAdapter() 
                                    {
                                        public void keyPressed(KeyEvent evt) 
                                        {
                                            // A row is added only when the last row is selected
                                            // and Enter is pressed. With no selection,
                                            // getSelectedRow is -1, which matches only when the
                                            // table has no rows.
                                            if((myRouteTable.getSelectedRow() ==
                                                myRouteTable.getRowCount() - 1) &&
                                               (evt.getKeyCode() == KeyEvent.VK_ENTER)) 
                                            {
                                                // As in addRow, the array holds only nulls, so every
                                                // cell of the new row starts empty.
                                                myRouteTableModel.addRow(
                                                       new String[myRouteTableModel.getRowCount()]);
                                            }
                                        }
                                    });

    }
    private void addColumnListeners()
    {
        myRouteTableModel.addTableModelListener(new TableModelListener() 
        {

            public void tableChanged(TableModelEvent e) 
            {
                // Row inserts and deletions report column -1 (all columns), so only single-cell
                // updates pass this check. Nested events from the copy loops below are skipped
                // while Changing is true.
                if(e.getColumn() >= 0 && !Changing) 
                {
                    TableColumn col = myRouteTable.getColumn(
                                                    myRouteTable.getColumnName(e.getColumn()));
                    // The edited cell's new value, read from the row the event names; every row
                    // then receives this value.
                    String valueChanged = 
                              (String) myRouteTableModel.getValueAt(e.getFirstRow(), e.getColumn());

                    // Example: picking RouteAddrSS in row 2 of a three-row table sets column 1 of
                    // rows 0, 1 and 2 to RouteAddrSS, so all rows share one search space.
                    // FeaturePriority below works the same way on column 7.
                    if(col == myRouteTable.getColumn("CallingSearchSpace"))
                    {
                        Changing = true;

                        for(int i = 0; i < myRouteTable.getRowCount(); i++) 
                        {
                            myRouteTable.setValueAt(valueChanged, i, 1);
                        }

                        Changing = false;
                    }                    
                    else if(col == myRouteTable.getColumn("FeaturePriority"))
                    {
                        Changing = true;

                        for(int i = 0; i < myRouteTable.getRowCount(); i++) 
                        {
                            myRouteTable.setValueAt(valueChanged, i, 7);
                        }

                        Changing = false;
                    }
                }
            }
        });
        

    }

    private void addRow()
    {
        // The array length equals the current row count but holds only nulls, so all of the new
        // row's cells start null and read back as blank.
        myRouteTableModel.addRow(new String[myRouteTableModel.getRowCount()]);
    }
    
    private void removeSelectedRows() 
    {
        int[] selectedRows = myRouteTable.getSelectedRows();

        // Rows are removed from the highest selected index down, because removing a lower row
        // first would shift the later indices onto different rows.
        for(int i = selectedRows.length - 1; selectedRows != null && i >= 0; i--) 
        {
            myRouteTableModel.removeRow(selectedRows[i]);
        }
    }

    /**
     * Reads one model column as strings. An unset cell becomes "", text equal to NULL (ignoring
     * case and surrounding spaces) becomes null, and any other text is kept as typed. Example:
     * cells {"M", null, " null "} give {"M", "", null}; cells {null, null} give null instead of an
     * array.
     */
    private String[] getColAsStringArray(int colNum) 
    {
        String[] tempArray = new String[myRouteTable.getRowCount()];
        String curData;
        // Stays true only while every cell read so far was unset; a NULL cell counts as a given
        // value.
        boolean empty = true;

        for(int i = 0; i < tempArray.length; i++) 
        {
            curData = (String) myRouteTableModel.getValueAt(i, colNum);

            if(curData == null) 
            {
                tempArray[i] = "";
            }
            else if(curData.trim().compareToIgnoreCase(NULL) == 0)
            {
                tempArray[i] = null;
                empty = false;
            }
            else 
            {
                tempArray[i] = curData;
                empty = false;
            }
        }

        if(empty) 
        {
            tempArray = null;
        }

        return tempArray;
    }

    /**
     * Turns a combo-box column into integers through selectionToValue. A blank, NULL or unknown
     * cell makes the lookup return null, so intValue throws and the whole result becomes null. A
     * column with no set cells does the same, because columnData is then null. Example: cells
     * {CallingAddrSS, RouteAddrSS} give {1, 2}.
     */
    private int[] getColAsIntArray(int colNum) 
    {
        String[] columnData = getColAsStringArray(colNum);
        int[] intArray = new int[myRouteTable.getRowCount()];

        try 
        {
            for(int i = 0; i < columnData.length; i++) 
            {
                intArray[i] = 
                     selectionToValue.get(columnData[i]).intValue();
            }
        }
        catch(Exception e) 
        {
            intArray = null;
        }
        finally 
        {
            // Returning from finally hands back either the array or the null set in the catch
            // block, and any exception from the loop ends here.
            return intArray;
        }
    }
    
    /**
     * Maps only the first row's cell through selectionToValue. Returns FAILED when the column is
     * empty, when the first cell is blank or NULL, or when its text has no mapping. Example: a
     * first cell of Emergency gives 3.
     */
    private int getColAsInt(int colNum) 
    {
        String[] strArray = getColAsStringArray(colNum);
        int firstInt = FAILED;

        try
        {
            if(strArray != null && strArray.length > 0 && strArray[0] != null)
            {
                firstInt = selectionToValue.get(strArray[0]).intValue();
            }
        }
        catch(Exception e)
        {
            firstInt = FAILED;
        }
        finally
        {
            return firstInt;
        }
    }

    /**
     * Builds the callback arguments in column order. The null columns past the last one given are
     * dropped, so the callback can get fewer than eight entries; a null column before a given one
     * stays in its own place.
     */
    private void setRouteCallBack() 
    {
    	// Columns 0, 2, 3, 5 and 6 are free text and stay strings; columns 1, 4 and 7 hold combo
    	// choices and are converted to ints.
    	String[] routeSelected            = getColAsStringArray(0);
        int[] callingSearchSpace          = getColAsIntArray(1);
        String[] modifyingCallingNumber   = getColAsStringArray(2);
        String[] preferedOriginalCalledNumber = getColAsStringArray(3);
        int[] preferedOriginalCalledOption = getColAsIntArray(4);
        String[] FacCode                  = getColAsStringArray(5);   
        String[] CmcCode                  = getColAsStringArray(6);
        int[] featurePriority             = getColAsIntArray(7);

        // Arguments are added in column order, one array per column, so position i holds the data
        // of column i.
        Vector args = new Vector();
        
        args.add(routeSelected);

        args.add(callingSearchSpace);
        
        args.add(modifyingCallingNumber);
        
        args.add(preferedOriginalCalledNumber);
        args.add(preferedOriginalCalledOption);
        
        args.add(FacCode);
        args.add(CmcCode);

        args.add(featurePriority);
        
        // Walks backwards from the last column and stops at the first one given.
        for(int i = args.size() - 1; i >= 0; i--)
        {
            // Example: if columns 5, 6 and 7 read as null but column 4 does not, entries 7, 6 and
            // 5 are removed and the loop stops at 4, leaving five arguments.
            if(args.get(i) == null ||
               (args.get(i) instanceof Integer &&
               ((Integer)(args.get(i))).intValue() == FAILED))
            {
                   args.removeElementAt(i);
            }
            else
            {
                   break;
            }
        }

        myCallback.setSelectRoute(args.toArray());
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
// Builds the buttons, label and scroll pane, wires each button to its handler below and lays them
// out with GroupLayout. The table itself is added later by initializeRouteTable.
GUIOk = new JButton();
GUICancel = new JButton();
jLabel1 = new JLabel();
GUIRouteTableScrollPane = new JScrollPane();
GUIAddRow = new JButton();
GUIRemoveRows = new JButton();

setTitle("Route Call Back Settings");
// Keeps the prompt in front of other windows while it is open.
setAlwaysOnTop(true);

GUIOk.setText("Ok");
GUIOk.addActionListener(new ActionListener() {
public void actionPerformed(ActionEvent evt) {
GUIOkActionPerformed(evt);
}
});

GUICancel.setText("Cancel");
GUICancel.addActionListener(new ActionListener() {
public void actionPerformed(ActionEvent evt) {
GUICancelActionPerformed(evt);
}
});

jLabel1.setText("Insert Routes");

GUIAddRow.setText("Add Row");
GUIAddRow.addActionListener(new ActionListener() {
public void actionPerformed(ActionEvent evt) {
GUIAddRowActionPerformed(evt);
}
});

GUIRemoveRows.setText("Remove Row(s)");
GUIRemoveRows.addActionListener(new ActionListener() {
public void actionPerformed(ActionEvent evt) {
GUIRemoveRowsActionPerformed(evt);
}
});

GroupLayout layout = new GroupLayout(getContentPane());
getContentPane().setLayout(layout);
// The scroll pane and the label span the full width, with the four buttons in one row beneath
// them. Only the scroll pane grows vertically when the frame is resized.
layout.setHorizontalGroup(
layout.createParallelGroup(GroupLayout.Alignment.LEADING)
.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
.addContainerGap()
.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
.addComponent(GUIRouteTableScrollPane, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 602, Short.MAX_VALUE)
.addGroup(layout.createSequentialGroup()
.addComponent(GUIOk, GroupLayout.DEFAULT_SIZE, 126, Short.MAX_VALUE)
.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
.addComponent(GUIAddRow, GroupLayout.DEFAULT_SIZE, 143, Short.MAX_VALUE)
.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
.addComponent(GUIRemoveRows, GroupLayout.DEFAULT_SIZE, 135, Short.MAX_VALUE)
.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
.addComponent(GUICancel, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE))
.addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 602, Short.MAX_VALUE))
.addContainerGap())
);
layout.setVerticalGroup(
layout.createParallelGroup(GroupLayout.Alignment.LEADING)
.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
.addContainerGap()
.addComponent(jLabel1)
.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
.addComponent(GUIRouteTableScrollPane, GroupLayout.DEFAULT_SIZE, 203, Short.MAX_VALUE)
.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
.addComponent(GUIAddRow)
.addComponent(GUIOk)
.addComponent(GUICancel)
.addComponent(GUIRemoveRows))
.addContainerGap())
);
pack();
}// </editor-fold>//GEN-END:initComponents

    private void GUIRemoveRowsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_GUIRemoveRowsActionPerformed
    // Removes only the selected rows; with none selected, nothing changes.
    removeSelectedRows();
}//GEN-LAST:event_GUIRemoveRowsActionPerformed

    private void GUIAddRowActionPerformed(ActionEvent evt) {//GEN-FIRST:event_GUIAddRowActionPerformed
    addRow();
}//GEN-LAST:event_GUIAddRowActionPerformed

    private void GUIOkActionPerformed(ActionEvent evt) {//GEN-FIRST:event_GUIOkActionPerformed
    // The callback receives its arguments before the frame hides. The frame is only hidden, not
    // disposed, so its rows are still there if it is shown again.
    setRouteCallBack();
    setVisible(false);
}//GEN-LAST:event_GUIOkActionPerformed

    private void GUICancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_GUICancelActionPerformed
    // Hiding leaves the callback untouched and keeps the table's contents for the next time the
    // frame is shown.
    setVisible(false);
}//GEN-LAST:event_GUICancelActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton GUIAddRow;
    private JButton GUICancel;
    private JButton GUIOk;
    private JButton GUIRemoveRows;
    private JScrollPane GUIRouteTableScrollPane;
    private JLabel jLabel1;
    // End of variables declaration//GEN-END:variables

}

package GUI.Prompt.Tools;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/** Draws a table cell as a combo box of the given options. */
public class TableCellComboBoxRenderer extends JComboBox implements TableCellRenderer {
    public TableCellComboBoxRenderer(String[] options) {
        super(options);
    }

    /** shows the cell's value (blank when the cell is empty) in the table's selection colours */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        if (isSelected) {
            setForeground(table.getSelectionForeground());
            setBackground(table.getSelectionBackground());
        } else {
            setForeground(table.getForeground());
            setBackground(table.getBackground());
        }
        setSelectedItem(value);
        return this;
    }
}

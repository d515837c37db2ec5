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

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        return this;
    }
}

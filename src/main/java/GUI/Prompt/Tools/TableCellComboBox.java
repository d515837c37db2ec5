package GUI.Prompt.Tools;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

/** A table cell editor that picks one of the given options. */
public class TableCellComboBox extends DefaultCellEditor {
    public TableCellComboBox(String[] options) {
        super(new JComboBox(options));
    }
}

package GUI.ExtraInsert;

import GUI.Command.CommandPanel;

import javax.swing.JFrame;

/** Builds a CiscoMediaCapability[] argument for the command panel. */
public class Insert_CiscoMediaCap extends JFrame {
    public Insert_CiscoMediaCap(CommandPanel panel) {
    }
}

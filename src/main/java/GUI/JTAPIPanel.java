package GUI;

import Core.JTAPICore;

import GUI.Command.CommandPanel;
import GUI.Events.Event_Panel;
import GUI.Kwik.KwikEMart;
import GUI.Tree.JTAPITree;

import javax.swing.JPanel;

/** The main window's panel: the provider tree, the command panel, the Kwik modules and the main event panel. */
public class JTAPIPanel extends JPanel {
    public JTAPITree myTree;
    public IconManager myIconManager;
    public CommandPanel myCommandPanel;
    public KwikEMart myKwikEMart;
    public Event_Panel myEventPanel;

    public JTAPIPanel(JTAPICore core) {
    }

    public void restartPanel() {
    }
}

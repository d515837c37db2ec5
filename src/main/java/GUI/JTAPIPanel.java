package GUI;

import Core.JTAPICore;

import GUI.Command.CommandPanel;
import GUI.Events.Event_Panel;
import GUI.Kwik.KwikEMart;
import GUI.Tree.JTAPITree;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.telephony.events.Ev;

/** The main window's panel: the provider tree, the command panel, the Kwik modules and the main event panel. */
public class JTAPIPanel extends JPanel {
    public JTAPITree myTree;
    public IconManager myIconManager;
    public CommandPanel myCommandPanel;
    public KwikEMart myKwikEMart;
    public Event_Panel myEventPanel;

    private JTAPICore myCore;

    public JTAPIPanel(JTAPICore core) {
        myCore = core;
        initComponents();
    }

    /** builds the panel again from the core's provider */
    public void restartPanel() {
        removeAll();
        initComponents();
        revalidate();
        repaint();
    }

    /*-------------------------------------------------------
     initComponents - the tree on the left, the command panel
     and the Kwik modules in tabs on the right, the events below
    --------------------------------------------------------*/
    private void initComponents() {
        myIconManager = new IconManager();
        myTree = new JTAPITree(myCore, myIconManager);
        myEventPanel = new Event_Panel(Ev.class);
        myCommandPanel = new CommandPanel(myCore);
        myKwikEMart = new KwikEMart(myCore);

        JScrollPane treeScrollPane = new JScrollPane(myTree);
        treeScrollPane.setPreferredSize(new Dimension(250, 450));

        JTabbedPane toolsTabbedPane = new JTabbedPane();
        toolsTabbedPane.addTab("Command Panel", myCommandPanel);
        toolsTabbedPane.addTab("Kwik-E-Mart", myKwikEMart);

        JSplitPane topSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treeScrollPane, toolsTabbedPane);
        JSplitPane mainSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, topSplitPane, myEventPanel);
        mainSplitPane.setResizeWeight(1.0);

        setLayout(new BorderLayout());
        add(mainSplitPane, BorderLayout.CENTER);
    }
}

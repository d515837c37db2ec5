package GUI.GetView;

import GUI.Tree.JTAPITree;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

/** A frame that shows a value's tree; it is visible once built. */
public class GuiViewTreeFrame extends JFrame {
    private JTAPITree myTree;

    public GuiViewTreeFrame(JTAPITree tree) {
        myTree = tree;
        initComponents();
        setVisible(true);
    }

    //the tree in a scroll pane, the frame closed on its own
    private void initComponents() {
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().add(new JScrollPane(myTree));
        setSize(300, 250);
        setLocationRelativeTo(null);
    }
}

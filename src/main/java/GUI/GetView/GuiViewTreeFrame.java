package GUI.GetView;

import GUI.Tree.JTAPITree;

import javax.swing.JFrame;

/** A frame that shows a value's tree. */
public class GuiViewTreeFrame extends JFrame {
    public GuiViewTreeFrame(JTAPITree tree) {
    }
}

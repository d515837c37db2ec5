package GUI.GetView;

import GUI.IconManager;
import GUI.Tree.JTAPITree;

import javax.swing.tree.DefaultMutableTreeNode;

/** Builds a tree of a returned value. */
public class GuiInfoTree {
    public JTAPITree retrieve_tree(String methodName, Object value, Class declaringClass, IconManager icons) {
        return new JTAPITree(new DefaultMutableTreeNode(value), icons);
    }
}

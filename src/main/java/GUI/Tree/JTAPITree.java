package GUI.Tree;

import Core.JTAPICore;

import GUI.IconManager;

import java.awt.datatransfer.DataFlavor;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/** The tree of the provider (or of a returned value); each node's user object is the object it shows. */
public class JTAPITree extends JTree {
    /** the flavor a dragged node carries: its user object */
    public static final DataFlavor OBJECT_FLAVOR = new DataFlavor(Object.class, "Tree Object");

    public JTAPITree(JTAPICore core, IconManager icons) {
    }

    public JTAPITree(DefaultMutableTreeNode root, IconManager icons) {
        super(root);
    }

    public Object getSelectedObject() {
        return null;
    }

    public boolean ObjectExists(String label) {
        return false;
    }

    public void updateNode(String label) {
    }

    public void refresh() {
    }
}

package GUI.GetView;

import GUI.IconManager;
import GUI.Tree.JTAPITree;

import java.lang.reflect.Array;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Builds a tree of a value a method returned: an array has one child per element, an int is
 * shown with the name of its constant, any other value as itself.
 */
public class GuiInfoTree {
    //names the int values
    private GUIGetField myGetField = new GUIGetField();

    public JTAPITree retrieve_tree(String methodName, Object value, Class declaringClass, IconManager icons) {
        return new JTAPITree(createNode(methodName, value, declaringClass), icons);
    }

    //a node for the value, with a child for each element of an array
    private DefaultMutableTreeNode createNode(String methodName, Object value, Class declaringClass) {
        if (value == null) {
            return new DefaultMutableTreeNode("null");
        }
        if (value.getClass().isArray()) {
            int length = Array.getLength(value);
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(value.getClass().getComponentType().getSimpleName() + "[" + length + "]");
            for (int i = 0; i < length; i++) {
                node.add(createNode(methodName, Array.get(value, i), declaringClass));
            }
            return node;
        }
        if (value instanceof Integer) {
            return new DefaultMutableTreeNode(nameInt(methodName, (Integer) value, declaringClass));
        }
        //the object itself, so its node can be dragged like a node of the provider tree
        return new DefaultMutableTreeNode(value);
    }

    //an int as "NAME (value)": named by the accessor's own constants first, then by the class's
    private String nameInt(String methodName, int value, Class declaringClass) {
        String name = myGetField.getCiscoAddressOther(declaringClass, methodName, value);
        if (name == null) {
            name = myGetField.getState(declaringClass, value);
        }
        if (name == null) {
            return String.valueOf(value);
        }
        return name + " (" + value + ")";
    }
}

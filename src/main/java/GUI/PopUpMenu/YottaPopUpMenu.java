package GUI.PopUpMenu;

import Core.JTAPICore;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/** Base of the tree's popup menus: which items show depends on a key, mostly the object's state. */
public abstract class YottaPopUpMenu extends JPopupMenu {
    protected JTAPICore myCore;

    // every item registered with this menu, in the order it was added
    private List<JMenuItem> myMenuItems = new ArrayList<>();
    // the items shown whatever the key
    private List<JMenuItem> myAlwaysVisibleMenuItems = new ArrayList<>();
    // the items shown only under their keys
    private HashMap<Integer, List<JMenuItem>> myKeyedMenuItems = new HashMap<>();

    public YottaPopUpMenu(JTAPICore core) {
        myCore = core;
    }

    /** adds the item to the menu, shown whatever the key */
    protected void addAlwaysVisibleMenuItem(JMenuItem item) {
        registerMenuItem(item);
        myAlwaysVisibleMenuItems.add(item);
    }

    /** takes the item off the always visible items, so it shows only under its keys */
    protected void removeAlwaysVisibleMenuItem(JMenuItem item) {
        myAlwaysVisibleMenuItems.remove(item);
    }

    /** adds the item to the menu, shown only when the menu is shown under the key */
    protected void addJMenuItemToHash(int key, JMenuItem item) {
        registerMenuItem(item);
        List<JMenuItem> items = myKeyedMenuItems.get(key);
        if (items == null) {
            items = new ArrayList<>();
            myKeyedMenuItems.put(key, items);
        }
        items.add(item);
    }

    /** shows the always visible items and those under the key, and hides the rest */
    public void show(int key, Component invoker, int x, int y) {
        List<JMenuItem> keyedItems = myKeyedMenuItems.get(key);
        for (JMenuItem item : myMenuItems) {
            item.setVisible(myAlwaysVisibleMenuItems.contains(item)
                || (keyedItems != null && keyedItems.contains(item)));
        }
        setMenuIcons();
        show(invoker, x, y);
    }

    /** gives each item its icon from the icon manager */
    protected void setMenuIcons() {
        for (JMenuItem item : myMenuItems) {
            item.setIcon(myCore.myPanel.myIconManager.getIcon(item));
        }
    }

    public abstract void show(Object obj, Component invoker, int x, int y);

    /** adds the item to the popup the first time it is registered */
    private void registerMenuItem(JMenuItem item) {
        if (!myMenuItems.contains(item)) {
            myMenuItems.add(item);
            add(item);
            // the tree shows what the item did, once its own listeners have run
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            myCore.myPanel.myTree.refresh();
                        }
                    });
                }
            });
        }
    }
}

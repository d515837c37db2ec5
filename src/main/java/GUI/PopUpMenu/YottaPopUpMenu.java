package GUI.PopUpMenu;

import Core.JTAPICore;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/** Base of the tree's popup menus: which items show depends on a key, mostly the object's state. */
public abstract class YottaPopUpMenu extends JPopupMenu {
    protected JTAPICore myCore;

    public YottaPopUpMenu(JTAPICore core) {
        myCore = core;
    }

    protected void addAlwaysVisibleMenuItem(JMenuItem item) {
    }

    protected void removeAlwaysVisibleMenuItem(JMenuItem item) {
    }

    protected void addJMenuItemToHash(int key, JMenuItem item) {
    }

    public void show(int key, Component invoker, int x, int y) {
    }

    protected void setMenuIcons() {
    }

    public abstract void show(Object obj, Component invoker, int x, int y);
}

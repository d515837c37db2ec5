package GUI.Tree;

import Core.JTAPICore;

import GUI.PopUpMenu.YottaPopUpMenu;

/** Looks up the popup menu of a tree object, by its type or its list label. */
public class JTAPITreeLUT {
    public JTAPITreeLUT(JTAPICore core) {
    }

    public YottaPopUpMenu getMenu(Object obj) {
        return null;
    }
}

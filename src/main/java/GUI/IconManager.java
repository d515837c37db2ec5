package GUI;

import java.awt.Image;

import javax.swing.Icon;

/** Serves the icons of the prompts, the tree and the menus. */
public class IconManager {
    public Image getPromptIcon(String key) {
        return null;
    }

    public Icon getIcon(Object obj) {
        return null;
    }
}

package GUI;

import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Serves the icons of the prompts, the tree and the menus. The art is missing, so every key and
 * object gets the same blank placeholder, made here in code.
 */
public class IconManager {
    private Image myPlaceholderImage = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
    private Icon myPlaceholderIcon = new ImageIcon(myPlaceholderImage);

    /** the icon image of the prompt or frame named by the key */
    public Image getPromptIcon(String key) {
        return myPlaceholderImage;
    }

    /** the icon of a tree node's object or of a menu item */
    public Icon getIcon(Object obj) {
        return myPlaceholderIcon;
    }
}

package Core;

import javax.swing.JFrame;

/** The start. */
public class JTAPIMain {
    public static void main(String[] args) throws Exception {
    }

    /** shows the main window of the core's panel */
    public static JFrame showMainWindow(JTAPICore core) {
        return null;
    }
}

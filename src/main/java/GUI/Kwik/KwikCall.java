package GUI.Kwik;

import Core.JTAPICore;

import javax.swing.JPanel;

/** The first Kwik module: places a call From one number To another. */
public class KwikCall extends JPanel {
    public KwikCall(JTAPICore core) {
    }
}

package Core;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.telephony.JtapiPeerFactory;
import javax.telephony.Provider;

/** The start: gets the provider named by the first argument (else asked for) and shows the main window. */
public class JTAPIMain {
    public static void main(String[] args) throws Exception {
        String providerString = args.length > 0 ? args[0]
            : JOptionPane.showInputDialog(null, "Provider", "Provider", JOptionPane.QUESTION_MESSAGE);
        final Provider provider = JtapiPeerFactory.getJtapiPeer(null).getProvider(providerString);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                showMainWindow(new JTAPICore(provider, providerString));
            }
        });
    }

    /** shows the main window of the core's panel */
    public static JFrame showMainWindow(JTAPICore core) {
        JFrame frame = new JFrame("JTAPI: " + core.myProvider.getName());
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setContentPane(core.myPanel);
        frame.setIconImage(core.myPanel.myIconManager.getPromptIcon(JTAPIMain.class.toString()));
        frame.pack();
        frame.setVisible(true);
        return frame;
    }
}

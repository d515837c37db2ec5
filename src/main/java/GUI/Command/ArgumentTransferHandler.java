package GUI.Command;

import javax.swing.TransferHandler;

/** Takes a tree object dropped on the argument list as the next argument. */
public class ArgumentTransferHandler extends TransferHandler {
    public ArgumentTransferHandler(CommandPanel panel) {
    }
}

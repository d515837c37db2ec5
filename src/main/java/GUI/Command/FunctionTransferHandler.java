package GUI.Command;

import javax.swing.TransferHandler;

/** Takes a tree object dropped on the method list: the list shows its methods. */
public class FunctionTransferHandler extends TransferHandler {
    public FunctionTransferHandler(CommandPanel panel) {
    }
}

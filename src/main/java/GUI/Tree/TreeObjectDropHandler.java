package GUI.Tree;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.TransferHandler;

/**
 * Takes an object dragged from a JTAPITree and hands it, with the node's text, to handleDrop.
 * Anything else is refused.
 */
public abstract class TreeObjectDropHandler extends TransferHandler {

    //only objects dragged from the tree can be dropped
    @Override
    public boolean canImport(TransferSupport support) {
        return support.isDataFlavorSupported(JTAPITree.OBJECT_FLAVOR);
    }

    @Override
    public boolean importData(TransferSupport support) {
        if (!canImport(support)) {
            return false;
        }
        try {
            Transferable transferable = support.getTransferable();
            Object dropped = transferable.getTransferData(JTAPITree.OBJECT_FLAVOR);
            String text = String.valueOf(dropped);
            if (transferable.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                text = (String) transferable.getTransferData(DataFlavor.stringFlavor);
            }
            handleDrop(dropped, text);
            return true;
        } catch (Exception excp) {
            System.out.println("Exception in " + getClass().getSimpleName() + ".importData: " + excp.toString());
            return false;
        }
    }

    /** what the drop target does with the dropped object and its text */
    protected abstract void handleDrop(Object dropped, String text);
}

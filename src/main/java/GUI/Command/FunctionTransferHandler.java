package GUI.Command;

import GUI.Tree.TreeObjectDropHandler;

/** Takes a tree object dropped on the method list: the list shows its methods. */
public class FunctionTransferHandler extends TreeObjectDropHandler {
    private CommandPanel myPanel;

    public FunctionTransferHandler(CommandPanel panel) {
        myPanel = panel;
    }

    //the dropped object becomes the object the methods are invoked on
    protected void handleDrop(Object dropped, String text) {
        myPanel.setCommandList(dropped);
    }
}

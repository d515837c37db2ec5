package GUI.Command;

import GUI.Tree.TreeObjectDropHandler;

/** Takes a tree object dropped on the argument list as the next argument. */
public class ArgumentTransferHandler extends TreeObjectDropHandler {
    private CommandPanel myPanel;

    public ArgumentTransferHandler(CommandPanel panel) {
        myPanel = panel;
    }

    //the dropped object is added as the next argument, shown with the node's text
    protected void handleDrop(Object dropped, String text) {
        myPanel.addSelectedArgument(dropped, text);
    }
}

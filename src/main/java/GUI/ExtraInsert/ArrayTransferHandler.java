package GUI.ExtraInsert;

import GUI.Tree.TreeObjectDropHandler;

/** Takes a tree object dropped on the Insert Array list into the array. */
public class ArrayTransferHandler extends TreeObjectDropHandler {
    private Insert_Array myForm;

    public ArrayTransferHandler(Insert_Array form) {
        myForm = form;
    }

    protected void handleDrop(Object dropped, String text) {
        myForm.addToArray(dropped);
    }
}

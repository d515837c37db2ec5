package GUI.ExtraInsert;

import javax.swing.TransferHandler;

/** Takes a tree object dropped on the Insert Array list into the array. */
public class ArrayTransferHandler extends TransferHandler {
    public ArrayTransferHandler(Insert_Array form) {
    }
}

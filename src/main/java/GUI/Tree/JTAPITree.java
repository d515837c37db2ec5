package GUI.Tree;

import Core.JTAPICore;
import Core.Observers.YottaObserver;

import GUI.IconManager;
import GUI.PopUpMenu.YottaPopUpMenu;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.Connection;
import javax.telephony.Provider;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;

/** The tree of the provider (or of a returned value); each node's user object is the object it shows. */
public class JTAPITree extends JTree {
    /** the flavor a dragged node carries: its user object */
    public static final DataFlavor OBJECT_FLAVOR = new DataFlavor(Object.class, "Tree Object");

    private static final String ADDRESS_LIST = "Address(es)";
    private static final String TERMINAL_LIST = "Terminal(s)";
    private static final String CALL_LIST = "Call(s)";

    private JTAPICore myCore;
    private IconManager myIconManager;
    // the popup menus of the objects; only the provider's tree has them
    private JTAPITreeLUT myLUT;
    // whether the list node holds the terminals rather than the addresses
    private boolean myShowTerminals = false;
    // set while a rebuild asked for from another thread waits on the event queue
    private AtomicBoolean myRefreshPending = new AtomicBoolean(false);

    /** the tree of the core's provider, with a popup menu for each object */
    public JTAPITree(JTAPICore core, IconManager icons) {
        super(new DefaultMutableTreeNode(core.myProvider));
        myCore = core;
        myIconManager = icons;
        myLUT = new JTAPITreeLUT(core);
        initializeTree();
        rebuild();
        // the provider opens on its lists
        expandRow(0);
        for (int row = getRowCount() - 1; row > 0; row--) {
            expandRow(row);
        }
        initializeListeners();
    }

    /** a tree of any nodes, e.g. a returned value */
    public JTAPITree(DefaultMutableTreeNode root, IconManager icons) {
        super(root);
        myIconManager = icons;
        initializeTree();
    }

    /** the selected node's object, or null when nothing is selected */
    public Object getSelectedObject() {
        TreePath path = getSelectionPath();
        if (path == null) {
            return null;
        }
        return ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
    }

    /** whether a node shows the label */
    public boolean ObjectExists(String label) {
        return findNode(label) != null;
    }

    /** shows the node with the label as the core has it now */
    public void updateNode(String label) {
        refresh();
    }

    /**
     * Rebuilds the tree from the core, keeping what was expanded and selected. On the event
     * thread it rebuilds at once; from any other thread the rebuild is queued, once for all the
     * calls made before it runs.
     */
    public void refresh() {
        if (SwingUtilities.isEventDispatchThread()) {
            rebuild();
        } else if (myRefreshPending.compareAndSet(false, true)) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    myRefreshPending.set(false);
                    rebuild();
                }
            });
        }
    }

    /** switches the list node between the addresses and the terminals */
    public void flip() {
        myShowTerminals = !myShowTerminals;
        refresh();
    }

    /*-------------------------------------------------------
     initializeTree - the icons and the dragging of nodes
    --------------------------------------------------------*/
    private void initializeTree() {
        setCellRenderer(new IconCellRenderer());
        setTransferHandler(new NodeTransferHandler());
        setDragEnabled(true);
    }

    /*-------------------------------------------------------
     initializeListeners - a right click opens the object's menu
    --------------------------------------------------------*/
    private void initializeListeners() {
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                showPopUpMenu(evt);
            }

            public void mouseReleased(MouseEvent evt) {
                showPopUpMenu(evt);
            }
        });
    }

    /** selects the node under the mouse and opens its object's menu */
    private void showPopUpMenu(MouseEvent evt) {
        if (!evt.isPopupTrigger()) {
            return;
        }
        TreePath path = getPathForLocation(evt.getX(), evt.getY());
        if (path == null) {
            return;
        }
        setSelectionPath(path);
        Object obj = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
        YottaPopUpMenu menu = myLUT.getMenu(obj);
        if (menu != null) {
            menu.show(obj, this, evt.getX(), evt.getY());
        }
    }

    /** builds the nodes again from the provider and the core */
    private void rebuild() {
        // remember what was expanded and selected, by the objects on the way to it
        Set<List<Object>> expandedPaths = new HashSet<>();
        for (int row = 0; row < getRowCount(); row++) {
            TreePath path = getPathForRow(row);
            if (isExpanded(path)) {
                expandedPaths.add(toObjectPath(path));
            }
        }
        TreePath selectedPath = getSelectionPath();
        List<Object> selectedObjects = selectedPath == null ? null : toObjectPath(selectedPath);

        Provider provider = myCore.myProvider;
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(provider);
        addObserverNodes(root, provider);

        // the addresses or the terminals, each with its observers
        DefaultMutableTreeNode listNode;
        if (myShowTerminals) {
            listNode = new DefaultMutableTreeNode(TERMINAL_LIST);
            Terminal[] terminals = provider.getTerminals();
            for (int i = 0; terminals != null && i < terminals.length; i++) {
                listNode.add(addObserverNodes(new DefaultMutableTreeNode(terminals[i]), terminals[i]));
            }
        } else {
            listNode = new DefaultMutableTreeNode(ADDRESS_LIST);
            Address[] addresses = provider.getAddresses();
            for (int i = 0; addresses != null && i < addresses.length; i++) {
                listNode.add(addObserverNodes(new DefaultMutableTreeNode(addresses[i]), addresses[i]));
            }
        }
        root.add(listNode);

        // the calls the core tracks, each with its observers, connections and terminal connections
        DefaultMutableTreeNode callListNode = new DefaultMutableTreeNode(CALL_LIST);
        for (Call call : myCore.getCalls()) {
            DefaultMutableTreeNode callNode = addObserverNodes(new DefaultMutableTreeNode(call), call);
            Connection[] connections = call.getConnections();
            for (int i = 0; connections != null && i < connections.length; i++) {
                DefaultMutableTreeNode connectionNode = new DefaultMutableTreeNode(connections[i]);
                TerminalConnection[] termConns = connections[i].getTerminalConnections();
                for (int j = 0; termConns != null && j < termConns.length; j++) {
                    connectionNode.add(new DefaultMutableTreeNode(termConns[j]));
                }
                callNode.add(connectionNode);
            }
            callListNode.add(callNode);
        }
        root.add(callListNode);

        setModel(new DefaultTreeModel(root));

        // open and select again what still exists
        Enumeration<?> nodes = root.preorderEnumeration();
        while (nodes.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
            TreePath path = new TreePath(node.getPath());
            List<Object> objectPath = toObjectPath(path);
            if (expandedPaths.contains(objectPath)) {
                expandPath(path);
            }
            if (objectPath.equals(selectedObjects)) {
                setSelectionPath(path);
            }
        }
    }

    /** adds a node for each observer the core keeps for the object, and returns the node */
    private DefaultMutableTreeNode addObserverNodes(DefaultMutableTreeNode node, Object target) {
        for (YottaObserver observer : myCore.getObservers(target)) {
            node.add(new DefaultMutableTreeNode(observer));
        }
        return node;
    }

    /** the objects of the nodes on the path */
    private List<Object> toObjectPath(TreePath path) {
        List<Object> objects = new ArrayList<>();
        for (Object node : path.getPath()) {
            objects.add(((DefaultMutableTreeNode) node).getUserObject());
        }
        return objects;
    }

    /** the node that shows the label, or null */
    private DefaultMutableTreeNode findNode(String label) {
        Enumeration<?> nodes = ((DefaultMutableTreeNode) getModel().getRoot()).preorderEnumeration();
        while (nodes.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
            if (label.equals(String.valueOf(node.getUserObject()))) {
                return node;
            }
        }
        return null;
    }

    /** shows each node with its object's icon */
    private class IconCellRenderer extends DefaultTreeCellRenderer {
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
                boolean expanded, boolean leaf, int row, boolean hasFocus) {
            super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
            setIcon(myIconManager.getIcon(((DefaultMutableTreeNode) value).getUserObject()));
            return this;
        }
    }

    /** a dragged node carries its object, and its text as a string */
    private static class NodeTransferHandler extends TransferHandler {
        public int getSourceActions(JComponent c) {
            return COPY;
        }

        protected Transferable createTransferable(JComponent c) {
            final Object obj = ((JTAPITree) c).getSelectedObject();
            return new Transferable() {
                public DataFlavor[] getTransferDataFlavors() {
                    return new DataFlavor[] {OBJECT_FLAVOR, DataFlavor.stringFlavor};
                }

                public boolean isDataFlavorSupported(DataFlavor flavor) {
                    return OBJECT_FLAVOR.equals(flavor) || DataFlavor.stringFlavor.equals(flavor);
                }

                public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
                    if (OBJECT_FLAVOR.equals(flavor)) {
                        return obj;
                    } else if (DataFlavor.stringFlavor.equals(flavor)) {
                        return String.valueOf(obj);
                    }
                    throw new UnsupportedFlavorException(flavor);
                }
            };
        }
    }
}

package GUI.Events;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/** Lists the events it is given whose class is the filter or a subtype of it. */
public class Event_Panel extends JPanel {
    private Class myFilter;
    private DefaultListModel myEventListModel;
    private JList myEventList;
    private JScrollPane myEventScrollPane;

    public Event_Panel(Class filter) {
        myFilter = filter;
        initComponents();
    }

    private void initComponents() {
        myEventListModel = new DefaultListModel();
        myEventList = new JList(myEventListModel);
        myEventScrollPane = new JScrollPane(myEventList);

        setLayout(new BorderLayout());
        add(myEventScrollPane, BorderLayout.CENTER);
    }

    /**
     * Lists the event's text when the event is of the filter class. Observers call this on the
     * provider's thread, so the list is changed later on the event thread, without waiting.
     */
    public void addEvent(Object event) {
        if (myFilter.isInstance(event)) {
            final String text = event.toString();
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    myEventListModel.addElement(text);
                }
            });
        }
    }
}

package GUI.Events;

import javax.swing.JPanel;

/** Lists the events it is given whose class is the filter or a subtype of it. */
public class Event_Panel extends JPanel {
    public Event_Panel(Class filter) {
    }

    public void addEvent(Object event) {
    }
}

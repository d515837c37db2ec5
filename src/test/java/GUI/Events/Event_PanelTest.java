/*
 * Checks that an Event_Panel built with Number.class lists only the events that are Numbers,
 * handed to it from a thread other than the one that reads the list, and that it shows each event
 * as its string.
 */
package GUI.Events;

import static Support.TestSupport.find;
import static Support.TestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;

import org.junit.jupiter.api.Test;

class Event_PanelTest {
    @Test
    void listsOnlyEventsOfTheFilterClassOrASubtype() throws Exception {
        Event_Panel panel = new Event_Panel(Number.class);
        // handed over off the event thread, as the provider's thread does
        Thread provider = new Thread(() -> {
            panel.addEvent(5);
            panel.addEvent("text");
            panel.addEvent(new Object());
            panel.addEvent(2.5);
        });
        provider.start();
        // join makes all four addEvent calls finish before the list model is read inside onEdt.
        provider.join();
        List<Object> listed = onEdt(() -> Arrays.asList(((DefaultListModel<?>) find(panel, JList.class).getModel()).toArray()));
        // The Integer and the Double pass the filter, while the String and the plain Object are
        // dropped.
        assertEquals(List.of("5", "2.5"), listed);
    }
}

package Core.Observers;

import Core.JTAPICore;

import GUI.Events.Event_Panel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the program's observers: a name and a type ("Standard" for the core's shared ones,
 * "Special" for those made per click). Every event goes to the main event panel, to the
 * observer's own panels, and refreshes the tree.
 */
public abstract class YottaObserver {
    public static final String STANDARD = "Standard";
    public static final String SPECIAL = "Special";

    protected JTAPICore myCore;
    protected String myName;
    protected String myType = SPECIAL;
    /** the observer's own panels; events arrive on the provider's thread */
    protected List<Event_Panel> myEventPanels = new CopyOnWriteArrayList<Event_Panel>();

    public YottaObserver(JTAPICore core, String name) {
        myCore = core;
        myName = name;
    }

    public String getType() {
        return myType;
    }

    public void setType(String type) {
        myType = type;
    }

    public String getName() {
        return myName;
    }

    public void changeName(String name) {
        myName = name;
    }

    public void addEventPanel(Event_Panel panel) {
        myEventPanels.add(panel);
    }

    public String toString() {
        return myName;
    }

    /** hands the events to the main event panel and the own panels, and refreshes the tree */
    protected void handleEvents(Object[] events) {
        for (int i = 0; i < events.length; i++) {
            myCore.myPanel.myEventPanel.addEvent(events[i]);
            for (Event_Panel panel : myEventPanels) {
                panel.addEvent(events[i]);
            }
        }
        myCore.myPanel.myTree.refresh();
    }

    /** registers this observer with the JTAPI object */
    public abstract void addTo(Object target) throws Exception;

    /** takes this observer off the JTAPI object */
    public abstract void removeFrom(Object target) throws Exception;
}

// Stand-in for the JTAPI interface Ev, which no package registry serves: only the members this program calls.
package javax.telephony.events;

public interface Ev {
    /** the event's kind: the ID constant of its interface */
    int getID();
    /** the JTAPI object whose observer is told */
    Object getObserved();
}

// Stand-in for the JTAPI interface RouteCallback, which no package registry serves: only the members this program calls.
package javax.telephony.callcenter;

import javax.telephony.callcenter.events.RouteEvent;

public interface RouteCallback {
    void routeEvent(RouteEvent routeEvent);
}

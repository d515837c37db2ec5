// Stand-in for the JTAPI interface RouteEvent, which no package registry serves: only the members this program calls.
package javax.telephony.callcenter.events;

import javax.telephony.Address;
import javax.telephony.callcenter.RouteSession;

public interface RouteEvent {
    RouteSession getRouteSession();
    Address getCurrentRouteAddress();
    Address getCallingAddress();
}

// Stand-in for the JTAPI interface RouteAddress, which no package registry serves: only the members this program calls.
package javax.telephony.callcenter;

import javax.telephony.Address;
import javax.telephony.InvalidStateException;

/** the address of a route point: its calls are routed by the registered callbacks */
public interface RouteAddress extends Address {
    void registerRouteCallback(RouteCallback routeCallback) throws InvalidStateException;
    RouteCallback[] getRouteCallbacks();
    void cancelRouteCallback(RouteCallback routeCallback);
}

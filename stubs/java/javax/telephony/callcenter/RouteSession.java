// Stand-in for the JTAPI interface RouteSession, which no package registry serves: only the members this program calls.
package javax.telephony.callcenter;

import javax.telephony.InvalidStateException;

public interface RouteSession {
    /** routes the call to the first of the given destinations that takes it */
    void selectRoute(String[] routeSelected) throws InvalidStateException;
}

// Stand-in for Cisco's JTAPI extension interface CiscoRouteSession, which no package registry serves: only the members this program calls.
package com.cisco.jtapi.extensions;

import javax.telephony.InvalidStateException;
import javax.telephony.callcenter.RouteSession;

/**
 * Route selection with the route point's options, one entry per route, in the column order of
 * the route prompt; each longer form adds one option.
 */
public interface CiscoRouteSession extends RouteSession {
    void selectRoute(String[] routeSelected, int[] callingSearchSpace) throws InvalidStateException;
    void selectRoute(String[] routeSelected, int[] callingSearchSpace, String[] modifyingCallingNumber)
        throws InvalidStateException;
    void selectRoute(String[] routeSelected, int[] callingSearchSpace, String[] modifyingCallingNumber,
        String[] preferredOriginalCalledNumber) throws InvalidStateException;
    void selectRoute(String[] routeSelected, int[] callingSearchSpace, String[] modifyingCallingNumber,
        String[] preferredOriginalCalledNumber, int[] preferredOriginalCalledOption) throws InvalidStateException;
    void selectRoute(String[] routeSelected, int[] callingSearchSpace, String[] modifyingCallingNumber,
        String[] preferredOriginalCalledNumber, int[] preferredOriginalCalledOption, String[] facCode)
        throws InvalidStateException;
    void selectRoute(String[] routeSelected, int[] callingSearchSpace, String[] modifyingCallingNumber,
        String[] preferredOriginalCalledNumber, int[] preferredOriginalCalledOption, String[] facCode,
        String[] cmcCode) throws InvalidStateException;
    void selectRoute(String[] routeSelected, int[] callingSearchSpace, String[] modifyingCallingNumber,
        String[] preferredOriginalCalledNumber, int[] preferredOriginalCalledOption, String[] facCode,
        String[] cmcCode, int[] featurePriority) throws InvalidStateException;
}

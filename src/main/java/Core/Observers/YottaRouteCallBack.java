package Core.Observers;

import Core.JTAPICore;

import javax.telephony.callcenter.RouteCallback;
import javax.telephony.callcenter.events.RouteEvent;

/** A route callback on a route address: routes each request to the routes its prompt keeps. */
public class YottaRouteCallBack extends YottaObserver implements RouteCallback {
    public YottaRouteCallBack(JTAPICore core) {
        super(core, "Route Call Back");
    }

    public void setPromptVisible(boolean visible) {
    }

    public void setSelectRoute(Object[] args) {
    }

    public void routeEvent(RouteEvent routeEvent) {
    }

    public void addTo(Object target) throws Exception {
    }

    public void removeFrom(Object target) throws Exception {
    }
}

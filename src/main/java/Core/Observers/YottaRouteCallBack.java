package Core.Observers;

import Core.JTAPICore;

import GUI.Prompt.RouteCallBackPrompt;

import com.cisco.jtapi.extensions.CiscoRouteSession;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.telephony.callcenter.RouteAddress;
import javax.telephony.callcenter.RouteCallback;
import javax.telephony.callcenter.RouteSession;
import javax.telephony.callcenter.events.RouteEvent;

/** A route callback on a route address: routes each request to the routes its prompt keeps. */
public class YottaRouteCallBack extends YottaObserver implements RouteCallback {
    /** made on the event thread the first time it is shown */
    private RouteCallBackPrompt myPrompt;
    /** the arguments of selectRoute as the prompt packed them; read on the provider's thread */
    private volatile Object[] mySelectRoute;

    public YottaRouteCallBack(JTAPICore core) {
        super(core, "Route Call Back");
    }

    public void setPromptVisible(boolean visible) {
        if (myPrompt == null) {
            myPrompt = new RouteCallBackPrompt(this);
        }
        myPrompt.setVisible(visible);
    }

    public void setSelectRoute(Object[] args) {
        mySelectRoute = args;
    }

    /** shows the request and routes it with the kept arguments */
    public void routeEvent(RouteEvent routeEvent) {
        handleEvents(new Object[] {routeEvent});
        try {
            handleSelectRoute(routeEvent.getRouteSession(), mySelectRoute);
        } catch (Exception excp) {
            myCore.processException(excp);
            System.out.println("Exception in YottaRouteCallBack.routeEvent: " + excp.toString());
        }
    }

    /** calls the session's selectRoute that takes as many arguments as were kept */
    private void handleSelectRoute(RouteSession session, Object[] args) throws Exception {
        if (args == null) {
            throw new Exception("No routes have been selected for " + myName);
        }
        Class sessionType = session instanceof CiscoRouteSession ? CiscoRouteSession.class : RouteSession.class;
        Method[] methods = sessionType.getMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals("selectRoute") && methods[i].getParameterTypes().length == args.length) {
                try {
                    methods[i].invoke(session, args);
                } catch (InvocationTargetException excp) {
                    // the session's own failure is reported, not the reflection wrapper
                    if (excp.getCause() instanceof Exception) {
                        throw (Exception) excp.getCause();
                    }
                    throw excp;
                }
                return;
            }
        }
        throw new Exception("The route session has no selectRoute that takes " + args.length + " arguments");
    }

    public void addTo(Object target) throws Exception {
        if (!(target instanceof RouteAddress)) {
            throw new Exception("A route call back can only be registered on a route address");
        }
        ((RouteAddress) target).registerRouteCallback(this);
    }

    public void removeFrom(Object target) throws Exception {
        if (!(target instanceof RouteAddress)) {
            throw new Exception("A route call back can only be cancelled on a route address");
        }
        ((RouteAddress) target).cancelRouteCallback(this);
    }
}

// Stand-in for the call manager's events (the program's host): one event made for any event
// interface, answering its getters from the values it was made with.
package standin;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

final class StandInEvent {
    private StandInEvent() {
    }

    /**
     * An event of the interface type: getID() is the type's ID, getObserved() the observed object,
     * toString() the type's simple name and the details, and each getter named in namesAndValues
     * (name, value, name, value, ...) returns its value; any other getter returns null.
     */
    static Object create(Class<?> type, Object observed, String details, Object... namesAndValues) {
        Map<String, Object> values = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            values.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        String text = type.getSimpleName() + " " + details;
        return Proxy.newProxyInstance(StandInEvent.class.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getID":
                    return type.getField("ID").getInt(null);
                case "getObserved":
                    return observed;
                case "toString":
                    return text;
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                default:
                    return values.get(method.getName());
            }
        });
    }
}

/*
 * Checks ReadParameters.getParameters, which reads an interface's text file into a map from a
 * method key such as "connect(Terminal, Address, String)" to that method's parameter names. One
 * test reads Call.txt and a missing file. The other rebuilds the keys by reflection for sixteen
 * interfaces and matches every file entry against them.
 */
package GUI.Command.ParameterIO;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class ReadParametersTest {

    @Test
    void readsTheNamesOfAShippedFileAndNothingForAMissingOne() {
        HashMap<String, Vector<String>> call = ReadParameters.getParameters("Call.txt");
        assertEquals(List.of("origterm", "origaddr", "dialedDigits"), call.get("connect(Terminal, Address, String)"));
        // A file that does not exist gives an empty map rather than null or an exception.
        assertTrue(ReadParameters.getParameters("NoSuchInterface.txt").isEmpty());
    }

    /** every key must be a method key as the command panel builds it, with a name per parameter */
    @Test
    void everyShippedKeyNamesAMethodOfItsInterface() {
        Class[] interfaces = {javax.telephony.Provider.class, com.cisco.jtapi.extensions.CiscoProvider.class,
                javax.telephony.Call.class, javax.telephony.callcontrol.CallControlCall.class,
                com.cisco.jtapi.extensions.CiscoCall.class, javax.telephony.Address.class,
                javax.telephony.callcontrol.CallControlAddress.class, com.cisco.jtapi.extensions.CiscoAddress.class,
                javax.telephony.Terminal.class, com.cisco.jtapi.extensions.CiscoTerminal.class,
                com.cisco.jtapi.extensions.CiscoBaseMediaTerminal.class, javax.telephony.Connection.class,
                javax.telephony.callcontrol.CallControlConnection.class, com.cisco.jtapi.extensions.CiscoConnection.class,
                javax.telephony.TerminalConnection.class, javax.telephony.callcontrol.CallControlTerminalConnection.class};
        int named = 0;
        for (Class type : interfaces) {
            HashMap<String, Integer> counts = new HashMap<>();
            // getDeclaredMethods covers only the interface's own methods, not inherited ones, so
            // each file must list methods declared in that interface. The key joins simple
            // parameter type names with ", ", for example "connect(Terminal, Address, String)",
            // which maps to 3.
            for (Method method : type.getDeclaredMethods()) {
                Vector<String> types = new Vector<>();
                for (Class parameter : method.getParameterTypes()) {
                    types.add(parameter.getSimpleName());
                }
                counts.put(method.getName() + "(" + String.join(", ", types) + ")", types.size());
            }
            for (var entry : ReadParameters.getParameters(type.getSimpleName() + ".txt").entrySet()) {
                // A key that matches no declared method makes counts.get return null, so the
                // assertion fails for it as well as for a wrong number of names.
                assertEquals(counts.get(entry.getKey()), entry.getValue().size(), type.getSimpleName() + ": " + entry.getKey());
                named++;
            }
        }
        // 22 is the total number of entries across all sixteen files.
        assertEquals(22, named);
    }
}

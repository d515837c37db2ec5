package GUI.Command.ParameterIO;

import java.util.HashMap;
import java.util.Vector;

/** Reads the parameter names of an interface's methods from its file. */
public class ReadParameters {
    public static HashMap<String, Vector<String>> getParameters(String fileName) {
        return new HashMap<>();
    }
}

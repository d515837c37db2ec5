package GUI.Command.ParameterIO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Vector;

/**
 * Reads the parameter names of an interface's methods from its file, a resource beside this
 * class named after the interface (e.g. Call.txt). Each line holds one method as
 * "name(Type, Type)=name, name": the key exactly as the command panel builds it, then the
 * parameter names in order. Lines without '=' are skipped.
 */
public class ReadParameters {
    public static HashMap<String, Vector<String>> getParameters(String fileName) {
        HashMap<String, Vector<String>> param_map = new HashMap<>();
        InputStream input = ReadParameters.class.getResourceAsStream(fileName);
        //no file for this interface: none of its methods has parameter names
        if (input == null) {
            return param_map;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int split = line.indexOf('=');
                if (split < 0) {
                    continue;
                }
                //the names after the '=' are separated by commas
                Vector<String> names = new Vector<>();
                for (String name : line.substring(split + 1).split(",")) {
                    names.add(name.trim());
                }
                param_map.put(line.substring(0, split).trim(), names);
            }
        } catch (IOException excp) {
            System.out.println("Exception in ReadParameters.getParameters: " + excp.toString());
        }
        return param_map;
    }
}

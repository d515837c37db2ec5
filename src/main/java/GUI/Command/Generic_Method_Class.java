/*
 * Pairs a reflected Method with a display string and a vector of parameter strings; instances sort
 * and print by the display string.
 */
package GUI.Command;

import java.lang.reflect.Method;
import java.util.Vector;

public class Generic_Method_Class implements Comparable
{
    Method current_method;
    String output_format;
    Vector<String> param_set;
    
    /**
     * Leaves all three fields null, so setOutput must run before toString or compareTo is relied
     * on.
     */
    public Generic_Method_Class(){
        current_method = null;
        output_format = null;
    }
    
    public Generic_Method_Class(Method m, String s, Vector<String> set){
        current_method = m;
        output_format = s;
        param_set = set;
    }
    
    public void setMethod(Method m){
        current_method = m;
    }
    
    public void setOutput(String s){
        output_format = s;
    }
    
    public void setParameters(Vector<String> set){
        param_set = set;
    }
    
    public Method getCurrentMethod(){
        return current_method;
    }
    
    public String getOutput(){
        return output_format;
    }
    public Vector<String> getParameters(){
        return param_set;
    }
    
    @Override
    public String toString(){
        return output_format;
    }

    @Override
    public int compareTo(Object o)
    {
        // Throws ClassCastException if o is any other type.
        Generic_Method_Class GMC = (Generic_Method_Class)o;
        
        // Throws NullPointerException when either output string is null.
        return getOutput().compareTo(GMC.getOutput());
    }
}

package GUI.Prompt;

import com.cisco.jtapi.extensions.CiscoTermEvFilter;
import com.cisco.jtapi.extensions.CiscoTerminal;

/**
 * The terminal's event filter as check boxes: the address prompt's form on the terminal's
 * CiscoTermEvFilter, applied to the terminal on Ok.
 */
public class SetTerminalEventFilterPrompt extends SetAddressEventFilterPrompt
{
    private CiscoTerminal myTerminal;

    /** Creates new form SetTerminalEventFilterPrompt */
    public SetTerminalEventFilterPrompt(CiscoTerminal terminal)
    {
        super(CiscoTermEvFilter.class, terminal.getFilter(), terminal.getName());
        myTerminal = terminal;
    }

    /** Applies the filter to the terminal. */
    protected void applyFilter(Object filter)
    {
        myTerminal.setFilter((CiscoTermEvFilter) filter);
    }
}

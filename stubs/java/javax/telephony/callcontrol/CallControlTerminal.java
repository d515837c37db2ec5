// Stand-in for the JTAPI interface CallControlTerminal, which no package registry serves: only the members this program calls.
package javax.telephony.callcontrol;

import javax.telephony.Terminal;

public interface CallControlTerminal extends Terminal {
}

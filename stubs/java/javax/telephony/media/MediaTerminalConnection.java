// Stand-in for the JTAPI interface MediaTerminalConnection, which no package registry serves: only the members this program calls.
package javax.telephony.media;

import javax.telephony.TerminalConnection;

public interface MediaTerminalConnection extends TerminalConnection {
}

// Stand-in for the JTAPI interface TerminalConnection, which no package registry serves: only the members this program calls.
package javax.telephony;

public interface TerminalConnection {
    int IDLE = 64;
    int RINGING = 65;
    int PASSIVE = 66;
    int ACTIVE = 67;
    int DROPPED = 68;
    int UNKNOWN = 69;

    int getState();
    Terminal getTerminal();
    Connection getConnection();
    void answer() throws InvalidStateException;
}

// Stand-in for Cisco's JTAPI extension class Condition, which no package registry serves: only the members this program calls.
package com.cisco.cti.util;

/** A flag one thread waits on until another sets it; once set it stays set. */
public class Condition {
    private boolean myState;

    public synchronized void set() {
        myState = true;
        notifyAll();
    }

    /** blocks until the condition is set */
    public synchronized void waitTrue() {
        while (!myState) {
            try {
                wait();
            } catch (InterruptedException excp) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}

package Tools;

/** A lock one thread holds at a time. */
public class Lock {
    private boolean myLocked;

    /** Blocks until the lock is free, then takes it. */
    public synchronized void acquire() {
        while (myLocked) {
            try {
                wait();
            } catch (InterruptedException excp) {
                // Keeps waiting: acquire returns only once the lock is held.
            }
        }
        myLocked = true;
    }

    /** Frees the lock and wakes the threads waiting for it. */
    public synchronized void release() {
        myLocked = false;
        notifyAll();
    }
}

package Tools;

/** A lock one thread holds at a time. */
public class Lock {
    public void acquire() {
    }

    public void release() {
    }
}

/*
 * Tests Lock by running threads that contend for one shared lock. One test redirects standard
 * output while ten Testing.LockTest runnables share a lock, then checks that each thread's
 * "Reached:" lines form one unbroken run. The other test has eight threads take the lock twenty
 * times each and counts any overlap. Both tests start and join their threads through runAll.
 */
package Tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

import org.junit.jupiter.api.Test;

class LockTest {

    /** starts the runnable on each thread and waits for all to end */
    private static void runAll(Thread[] threads) throws InterruptedException {
        for (Thread thread : threads) {
            thread.start();
        }
        for (Thread thread : threads) {
            // The join waits at most ten seconds, so a thread stuck waiting for the lock fails the
            // test instead of hanging it.
            thread.join(10000);
            assertFalse(thread.isAlive(), "a thread never got the lock");
        }
    }

    @Test
    void theTenLockTestThreadsPrintTheirLinesTogetherAndEnd() throws Exception {
        Lock lock = new Lock();
        Thread[] threads = new Thread[10];
        for (int i = 0; i < threads.length; i++) {
            threads[i] = new Thread(new Testing.LockTest(lock));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // The finally block restores the console even when runAll fails.
        System.setOut(new PrintStream(out, true));
        try {
            runAll(threads);
        } finally {
            System.setOut(console);
        }
        // each thread prints "Reached: 0", "Reached: 1000", ... with no other thread's line between
        int runs = 0;
        int next = 0;
        for (String line : out.toString().split("\\R")) {
            if (line.startsWith("Reached: ")) {
                int reached = Integer.parseInt(line.substring(9));
                // A line reading 0 starts a new run; any other line must be 1000 above the one
                // before it, e.g. 2000 after 1000.
                if (reached == 0) {
                    runs++;
                } else {
                    assertEquals(next, reached, "a thread's lines were interleaved");
                }
                next = reached + 1000;
            }
        }
        assertEquals(10, runs);
    }

    @Test
    void onlyOneThreadHoldsTheLockUnderContention() throws Exception {
        Lock lock = new Lock();
        AtomicInteger holders = new AtomicInteger();
        AtomicInteger overlaps = new AtomicInteger();
        Thread[] threads = new Thread[8];
        for (int i = 0; i < threads.length; i++) {
            threads[i] = new Thread(() -> {
                for (int n = 0; n < 20; n++) {
                    lock.acquire();
                    // A count above 1 means two threads held the lock at once.
                    if (holders.incrementAndGet() != 1) {
                        overlaps.incrementAndGet();
                    }
                    // Holding for 0.2 ms gives the other threads time to contend.
                    LockSupport.parkNanos(200000);
                    holders.decrementAndGet();
                    lock.release();
                }
            });
        }
        runAll(threads);
        assertEquals(0, overlaps.get());
    }
}

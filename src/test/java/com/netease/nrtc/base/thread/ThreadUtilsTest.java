/*
 * Covers ThreadUtils under Robolectric, where the test thread is the main looper's thread: direct
 * runs, posted runs, blocking calls on a handler thread, timed waits, and ThreadChecker's thread
 * check.
 */
package com.netease.nrtc.base.thread;

import com.ixlevio.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class ThreadUtilsTest extends AppTest {
    @Test
    public void runsOnMainThreadAndOnHandlers() throws Exception {
        AtomicReference<Thread> ran = new AtomicReference<>();
        ThreadUtils.runOnMainThread(() -> ran.set(Thread.currentThread()));
        // Already on the main thread, so the task runs at once on the caller.
        assertSame(Thread.currentThread(), ran.get());

        ran.set(null);
        Thread background = new Thread(() -> ThreadUtils.runOnMainThread(() -> ran.set(Thread.currentThread())));
        background.start();
        background.join();
        // From another thread the task is only posted, and runs when the main looper is idled.
        assertEquals(null, ran.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), ran.get());

        HandlerThread worker = new HandlerThread("worker");
        worker.start();
        Handler handler = new Handler(worker.getLooper());
        // callOnHandler blocks until the callable returns on the handler's thread and passes back
        // its value.
        assertEquals("worker", ThreadUtils.callOnHandler(handler, () -> Thread.currentThread().getName()));
        try {
            ThreadUtils.callOnHandler(handler, () -> {
                throw new IOException("boom");
            });
            fail();
        } catch (RuntimeException e) {
            // A checked exception comes back wrapped in a RuntimeException with the original as
            // cause.
            assertEquals("boom", e.getCause().getMessage());
        }
        // Quitting ends the worker thread.
        worker.quit();
    }

    @Test
    public void waitsWithTimeoutsAndChecksThread() throws Exception {
        CountDownLatch latch = new CountDownLatch(1);
        // With the count still 1, the wait gives up after 50 ms and reports false.
        assertFalse(ThreadUtils.awaitLatch(latch, 50));
        Thread blocked = new Thread(() -> ThreadUtils.awaitUninterruptibly(latch));
        blocked.start();
        // joinThread returns false while the thread is still blocked on the latch, rather than
        // waiting forever.
        assertFalse(ThreadUtils.joinThread(blocked));
        latch.countDown();
        assertTrue(ThreadUtils.awaitLatch(latch, 50));
        // Once the count reaches zero the waiter ends, and join succeeds.
        assertTrue(ThreadUtils.joinThread(blocked));

        ThreadChecker checker = new ThreadChecker();
        // The first check runs on the test thread and passes; the same checker then throws Wrong
        // thread from any other thread.
        checker.checkThread();
        AtomicReference<Exception> error = new AtomicReference<>();
        Thread other = new Thread(() -> {
            try {
                checker.checkThread();
            } catch (IllegalStateException e) {
                error.set(e);
            }
        });
        other.start();
        other.join();
        assertEquals("Wrong thread", error.get().getMessage());
    }
}

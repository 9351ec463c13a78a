/*
 * Helpers for running work on Android Looper threads and for blocking waits that outlast
 * interrupts. A lazily created, lock-guarded Handler for the main looper backs the main-thread
 * helpers. callOnHandler runs a Callable on a handler's thread and blocks until it finishes, or
 * runs it inline when already on that thread; runAndWait wraps it for Runnables. The wait helpers
 * catch InterruptedException while waiting and re-set the interrupt flag afterwards, so callers
 * still observe it.
 */
package com.netease.nrtc.base.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class ThreadUtils {
    /**
     * Created on the first getMainHandler call and read or written only under lock.
     */
    private static Handler mainHandler;
    private static final Object lock = new Object();

    interface InterruptibleAction {
        void execute() throws InterruptedException;
    }

    public static Handler getMainHandler() {
        Handler handler;
        synchronized (lock) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            handler = mainHandler;
        }
        return handler;
    }

    public static void runOnMainThread(Runnable runnable) {
        // Runs inline, before returning, when the caller is already on the main looper; otherwise
        // it is queued and runs later.
        if (getMainHandler().getLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        getMainHandler().postDelayed(runnable, delayMillis);
    }

    public static String currentThreadInfo() {
        return "@[name=" + Thread.currentThread().getName() + ", id=" + Thread.currentThread().getId() + "]";
    }

    public static void checkUiThread() {
        // Only logs an error; execution continues on the wrong thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            Log.e(ThreadUtils.class.getSimpleName(), "Not on ui thread!");
        }
    }

    public static boolean joinThread(Thread thread) {
        boolean result = true;
        boolean interrupted = false;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The total budget is 500 ms, and after an interrupt the remainder is recomputed from
        // elapsedRealtime: an interrupt at 120 ms leaves 380 ms, and at zero or below the loop
        // stops without joining again.
        long remaining = 500;
        // Wait up to 500 ms in total, retrying the join after interrupts.
        while (remaining > 0) {
            try {
                thread.join(remaining);
                break;
            } catch (InterruptedException e) {
                interrupted = true;
                remaining = 500 - (SystemClock.elapsedRealtime() - elapsedRealtime);
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        // Returns true only if the thread has actually ended; a plain timeout also reaches here
        // with the thread possibly still alive.
        if (!thread.isAlive()) {
            return result;
        }
        return false;
    }

    public static void awaitUninterruptibly(final CountDownLatch countDownLatch) {
        InterruptibleAction action = new InterruptibleAction() {
            @Override
            public final void execute() throws InterruptedException {
                countDownLatch.await();
            }
        };
        boolean interrupted = false;
        // Retries after each interrupt until the latch reaches zero, so this blocks indefinitely
        // if nobody counts down.
        do {
            try {
                action.execute();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        } while (true);
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    public static boolean awaitLatch(CountDownLatch countDownLatch, long timeoutMillis) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        boolean result = false;
        boolean interrupted = false;
        long remaining = timeoutMillis;
        // The first await always runs, even for a timeout of zero or less; if time runs out after
        // an interrupt, result stays false.
        do {
            try {
                result = countDownLatch.await(remaining, TimeUnit.MILLISECONDS);
                break;
            } catch (InterruptedException e) {
                interrupted = true;
                remaining = timeoutMillis - (SystemClock.elapsedRealtime() - elapsedRealtime);
            }
        } while (remaining > 0);
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return result;
    }

    public static <V> V callOnHandler(Handler handler, final Callable<V> callable) {
        // Running inline on the handler's own thread is required, since posting and then waiting
        // there would block the very thread that must run the task; checked exceptions come back
        // wrapped in RuntimeException.
        if (handler.getLooper().getThread() == Thread.currentThread()) {
            try {
                return (V) callable.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            final class ValueHolder {
                public V value;
            }
            final ValueHolder result = new ValueHolder();
            final class ExceptionHolder {
                Exception exception;
            }
            final ExceptionHolder error = new ExceptionHolder();
            // Counted down after the value or exception is stored, and the latch's happens-before
            // edge lets the waiting caller read those holders safely.
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    try {
                        result.value = callable.call();
                    } catch (Exception e) {
                        error.exception = e;
                    }
                    countDownLatch.countDown();
                }
            });
            awaitUninterruptibly(countDownLatch);
            if (error.exception == null) {
                return result.value;
            }
            // Append the caller's stack to the handler thread's stack so both sites are visible.
            RuntimeException runtimeException = new RuntimeException(error.exception);
            StackTraceElement[] stackTrace = error.exception.getStackTrace();
            StackTraceElement[] callerStackTrace = runtimeException.getStackTrace();
            // Handler-thread frames come first, then the caller's: 5 worker frames and 3 caller
            // frames give 8.
            StackTraceElement[] mergedStackTrace = new StackTraceElement[(stackTrace.length + callerStackTrace.length)];
            System.arraycopy(stackTrace, 0, mergedStackTrace, 0, stackTrace.length);
            System.arraycopy(callerStackTrace, 0, mergedStackTrace, stackTrace.length, callerStackTrace.length);
            runtimeException.setStackTrace(mergedStackTrace);
            throw runtimeException;
        }
    }

    public static void runAndWait(Handler handler, final Runnable runnable) {
        callOnHandler(handler, new Callable<Void>() {
            @Override
            public final Void call() {
                runnable.run();
                return null;
            }
        });
    }

    public static void postOrRun(Handler handler, Runnable runnable) {
        // On the handler's thread the runnable runs inline, with any exception wrapped; elsewhere
        // it is posted and this returns at once.
        if (handler.getLooper().getThread() == Thread.currentThread()) {
            try {
                runnable.run();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            handler.post(runnable);
        }
    }

    public static void postOrRunDelayed(Handler handler, Runnable runnable, long delayMillis) {
        // A zero or negative delay takes the immediate path, so on the handler's own thread the
        // runnable finishes before this returns.
        if (delayMillis <= 0) {
            postOrRun(handler, runnable);
        } else {
            handler.postDelayed(runnable, delayMillis);
        }
    }

    public static void removeCallbacks(Handler handler, Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}

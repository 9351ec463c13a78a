/*
 * Catches crashes for the whole process once install runs: a task posted to the main looper runs
 * Looper.loop() inside an endless loop, so a throwable from any main-thread message ends only that
 * nested loop, goes to the ExceptionHandler, and looping resumes. Uncaught exceptions on other
 * threads reach the same handler through the default handler. All state is static.
 */
package com.ixlevio.cockroach;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * 拦截崩溃：主线程的异常被接住后 Looper 继续运行，其他线程的交给默认 UncaughtExceptionHandler
 */
public final class Cockroach {

    private static ExceptionHandler sHandler;
    private static boolean sInstalled, sSafeMode;

    private Cockroach() {
    }

    /**
     * Only the first call takes effect; later handlers are ignored.
     */
    public static synchronized void install(ExceptionHandler handler) {
        if (sInstalled) {
            return;
        }
        sInstalled = true;
        sHandler = handler;
        // Robolectric drives the main looper itself; a Looper.loop() inside a posted task would never return there
        if (!"robolectric".equals(Build.FINGERPRINT)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        try {
                            Looper.loop();
                        } catch (Throwable e) {
                            // onEnterSafeMode runs only at the first caught throwable.
                            if (!sSafeMode) {
                                sSafeMode = true;
                                sHandler.onEnterSafeMode();
                            }
                            if (isActivityLifecycle(e)) {
                                sHandler.onMayBeBlackScreen(e);
                            } else {
                                sHandler.onBandageExceptionHappened(e);
                            }
                        }
                    }
                }
            });
        }
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                sHandler.onUncaughtExceptionHappened(t, e);
            }
        });
    }

    /**
     * 异常是否抛自 ActivityThread 的 Activity 生命周期调用（handleLaunchActivity、performResumeActivity 等）
     */
    private static boolean isActivityLifecycle(Throwable e) {
        for (StackTraceElement element : e.getStackTrace()) {
            if ("android.app.ActivityThread".equals(element.getClassName())
                    && element.getMethodName().matches("(handle|perform)\\w*Activity")) {
                return true;
            }
        }
        return false;
    }
}

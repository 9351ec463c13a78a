package com.ixlevio.cockroach;

/**
 * Cockroach 捕获到异常时的回调
 */
public abstract class ExceptionHandler {

    /**
     * 子线程抛出的未捕获异常
     */
    protected abstract void onUncaughtExceptionHappened(Thread thread, Throwable throwable);

    /**
     * 主线程抛出的异常，主线程继续运行
     */
    protected abstract void onBandageExceptionHappened(Throwable throwable);

    /**
     * 进入安全模式（第一次拦下主线程异常时）
     */
    protected abstract void onEnterSafeMode();

    /**
     * 异常发生在 Activity 生命周期中，可能黑屏
     */
    protected abstract void onMayBeBlackScreen(Throwable e);
}

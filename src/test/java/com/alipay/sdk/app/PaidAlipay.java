package com.alipay.sdk.app;

/** Test-only switch of the Alipay stand-in to answer paid; close() restores unpaid. */
public final class PaidAlipay implements AutoCloseable {
    private final String before = PayTask.resultStatus;

    public PaidAlipay() {
        PayTask.resultStatus = "9000";
    }

    @Override
    public void close() {
        PayTask.resultStatus = before;
    }
}

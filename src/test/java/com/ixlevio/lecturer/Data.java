package com.ixlevio.lecturer;

import com.ixlevio.AppTest;
import com.ixlevio.entity.Course;
import com.ixlevio.entity.My;
import com.ixlevio.service.OrderService;
import com.ixlevio.utils.IMSDK;
import com.ixlevio.utils.http.RetrofitUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import static com.ixlevio.AppTest.ok;
import static com.ixlevio.AppTest.submitColumn;
import static com.ixlevio.AppTest.submitCourse;

/** Data a test needs before its screen, made through the app's own services. */
final class Data {
    private Data() {
    }

    static My lecturer(String mobile, String room) {
        AppTest.loginAs(mobile);
        return AppTest.becomeLecturer(room);
    }

    /** A course of the logged-in lecturer; price 0 is free; rate in percent (0: no distribution). */
    static Course course(String title, double price, int rate) {
        return submitCourse(title, "2030-01-01 20:00:00", price > 0 ? 1 : 0, price, 0, "", 0, 0, rate > 0 ? 1 : 0, rate,
                "<p>" + title + "</p>");
    }

    /** A column of the logged-in lecturer with these courses. */
    static void column(String name, double price, int... courseIds) {
        submitColumn(name, "<p>" + name + "</p>", "", "", price, 0, 0, price > 0 ? 1 : 0, courseIds);
    }

    /** The logged-in user buys a course: the order, then its update once paid. */
    static void buyCourse(int courseId) {
        OrderService orders = RetrofitUtil.createService(OrderService.class);
        String orderNo = ok(orders.orderCreate(1, 1, courseId, 1, null, null, null, null).toBlocking().first()).getOrderNo();
        ok(orders.orderUpdate(orderNo, 1).toBlocking().first());
    }

    /** Logs the user in to IM, as the login screens do. */
    static void loginIm(My my) {
        AtomicBoolean done = new AtomicBoolean();
        IMSDK.loginIM(my.getAccid(), my.getToken(), new IMSDK.ICommonHandleCallback<com.netease.nimlib.sdk.auth.LoginInfo>() {
            @Override
            public void success(com.netease.nimlib.sdk.auth.LoginInfo info) {
                done.set(true);
            }

            @Override
            public void failed(int code, Throwable e) {
                throw new AssertionError("IM login failed " + code);
            }
        });
        AppTest.waitFor(done::get);
    }
}

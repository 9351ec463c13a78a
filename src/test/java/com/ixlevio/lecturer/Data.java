package com.ixlevio.lecturer;

import com.ixlevio.AppTest;
import com.ixlevio.entity.Course;
import com.ixlevio.entity.My;
import com.ixlevio.service.CourseService;
import com.ixlevio.service.OrderService;
import com.ixlevio.service.TeacherService;
import com.ixlevio.utils.IMSDK;
import com.ixlevio.utils.http.RetrofitUtil;

import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;

/** Data a test needs before its screen, made through the app's own services. */
final class Data {
    private Data() {
    }

    static RequestBody text(String s) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), s);
    }

    static <T> T ok(BaseResponse<T> answer) {
        assertEquals(answer.getMessage(), 0, answer.getCode());
        return answer.getResult();
    }

    static My lecturer(String mobile, String room) {
        AppTest.loginAs(mobile);
        return AppTest.becomeLecturer(room);
    }

    /** A course of the logged-in lecturer; price 0 is free; rate in percent (0: no distribution). */
    static Course course(String title, double price, int rate) {
        return ok(RetrofitUtil.createService(CourseService.class).create(text(title), text("2030-01-01 20:00:00"),
                text(price > 0 ? "1" : "0"), text("" + price), text("0"), text(""), text("0"), text("0"),
                text(rate > 0 ? "1" : "0"), text("" + rate), text("<p>" + title + "</p>"), null).toBlocking().first());
    }

    /** A column of the logged-in lecturer with these courses. */
    static void column(String name, double price, int... courseIds) {
        RequestBody[] ids = new RequestBody[courseIds.length];
        for (int i = 0; i < ids.length; i++) ids[i] = text("" + courseIds[i]);
        ok(RetrofitUtil.createService(TeacherService.class).columnCreate(text(name), text("<p>" + name + "</p>"), text(""),
                text(""), text("" + price), text("0"), text("0"), text(price > 0 ? "1" : "0"), ids, null).toBlocking().first());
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

package com.ixlevio.discover;

import com.ixlevio.entity.Course;
import com.ixlevio.service.BoardcastService;
import com.ixlevio.service.CourseService;
import com.ixlevio.service.TeacherService;
import com.ixlevio.utils.http.RetrofitUtil;

import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

/** A lecturer's data, made through the app's services as its create screens call them (logged in as that lecturer). */
final class Lecturer {
    private Lecturer() {
    }

    static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    /** The time the given number of hours from now, as the create-course screen sends it. */
    static String inHours(int hours) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + hours * 3600_000L));
    }

    /** As CreateCourseViewModel creates a course: free when price is 0, no password, no column, no image. */
    static Course course(String title, String openTime, double price) {
        BaseResponse<Course> answer = RetrofitUtil.createService(CourseService.class).create(text(title), text(openTime),
                text(price > 0 ? "1" : "0"), text(String.valueOf(price)), text("0"), text(""), text("0"), text("0"),
                text("0"), text("0.0"), text("<p>intro of " + title + "</p>"), null).toBlocking().first();
        assertEquals(answer.getMessage(), 0, answer.getCode());
        return answer.getResult();
    }

    /** As CreateColumnViewModel creates a free column holding the given courses. */
    static void column(String name, int... courseIds) {
        RequestBody[] ids = new RequestBody[courseIds.length];
        for (int i = 0; i < ids.length; i++) ids[i] = text(String.valueOf(courseIds[i]));
        BaseResponse answer = RetrofitUtil.createService(TeacherService.class).columnCreate(text(name), text("about " + name),
                text("all"), text("notes"), text("0.0"), text("0.0"), text("0"), text("0"), ids, null).toBlocking().first();
        assertEquals(answer.getMessage(), 0, answer.getCode());
    }

    /** Goes live with a course and ends it, as the live screen does, so it becomes a past course. */
    static void holdCourse(int courseId) {
        BoardcastService service = RetrofitUtil.createService(BoardcastService.class);
        assertEquals(0, service.boardcastStart(courseId, 1).toBlocking().first().getCode());
        assertEquals(0, service.boardcastEnd(courseId).toBlocking().first().getCode());
    }
}

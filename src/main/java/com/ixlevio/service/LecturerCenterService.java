/*
 * Declares teacher-side calls: the center summary, distribution data, uploaded and bindable
 * courses, the courses within a column, and deleting or issuing coupons. Reads are GETs with their
 * arguments in the path. Only coupon deletion is a form-encoded POST.
 */
package com.ixlevio.service;

import com.ixlevio.entity.Courses;
import com.ixlevio.entity.Distribution;
import com.ixlevio.entity.LecturerCenter;

import java.util.List;

import me.goldze.mvvmhabit.http.BaseResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * columnPastCourses binds its query_type parameter to the queryType segment, so the Java name and
 * the URL name differ. Column 4, page size 10, page 1 and type 2 give column/4/courses/10/1/2.
 * couponCodeNo is a String segment and is URL-encoded.
 */
public interface LecturerCenterService {

    /**
     * 查询讲师中心
     */
    @GET("teacher/center")
    Observable<BaseResponse<LecturerCenter>> teacherCenter();

    /**
     * 查询讲师分销
     */
    @GET("teacher/distribution")
    Observable<BaseResponse<Distribution>> queryDistribution();

    /**
     * 讲师上传课程
     */
    @GET("teacher/upload/courses")
    Observable<BaseResponse<List<Courses>>> teacherUploadCourses();

    /**
     * 讲师绑定课程
     */
    @GET("teacher/{columnId}/bindcourses/{pagesize}/{pageno}")
    Observable<BaseResponse<List<Courses>>> teacherBindCourses(
            @Path("columnId") int columnId,
            @Path("pagesize") int pagesize,
            @Path("pageno") int pageno
    );

    /**
     * 查询专栏下课程
     */
    @GET("column/{columnId}/courses/{pagesize}/{pageno}/{queryType}")
    Observable<BaseResponse<List<Courses>>> columnPastCourses(
            @Path("columnId") int columnId,
            @Path("pagesize") int pagesize,
            @Path("pageno") int pageno,
            @Path("queryType") int query_type);

    /**
     * 优惠券删除
     */
    @FormUrlEncoded
    @POST("teacher/coupon/delete")
    Observable<BaseResponse> teacherCouponDelete(@Field("id") int id);

    /**
     * 优惠券发放
     */
    @GET("teacher/coupons/{couponId}/send/{couponCodeNo}")
    Observable<BaseResponse> teacherCouponsSend(@Path("couponId") int couponId, @Path("couponCodeNo") String couponCodeNo);

}

/*
 * Declares the course calls: creating, updating and deleting a course, placing an order, checking
 * a course password, several per-course GETs keyed by id, and paged lookups of previews and
 * purchases. Creation has two forms on the same course/create path. createEmpty sends a small
 * form-encoded body with no image. create sends a multipart body carrying the image along with the
 * charge, password, column-binding and distribution parts. update mirrors create and adds the id
 * and oldBindColumnId parts. Every method returns an RxJava Observable of BaseResponse, so nothing
 * is sent until it is subscribed.
 */
package com.ixlevio.service;

import com.ixlevio.entity.Column;
import com.ixlevio.entity.Columns;
import com.ixlevio.entity.Course;
import com.ixlevio.entity.Courses;

import java.util.List;

import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import rx.Observable;

/**
 * The caller must build each multipart part as a RequestBody. A null part, including a null image,
 * is left out, so optional fields such as password or bindColumnId can be omitted by passing null.
 * Form fields follow the same rule for null Strings, while int and double fields are always sent,
 * so money 19.9 goes as money=19.9. Path values are URL-encoded, so course(8, 1, "a b") requests
 * course/8/1/a%20b, and a null code makes the request fail. purchasedCourse and purchased are told
 * apart only by segment count: course/purchased/10/1/0 versus course/purchased/42/10/1/0.
 */
public interface CourseService {

    /**
     * 创建课程-无课程图片
     */
    @FormUrlEncoded
    @POST("course/create")
    Observable<BaseResponse<Course>> createEmpty(
            @Field("courseTitle") String courseTitle,
            @Field("intro") String intro,
            @Field("openTime") String openTime,
            @Field("isCharge") int isCharge,
            @Field("isEncrypt") int isEncrypt,
            @Field("isBindColumn") int isBindColumn,
            @Field("isDistribution") int isDistribution
    );

    /**
     * 创建课程
     */
    @Multipart
    @POST("course/create")
    Observable<BaseResponse<Course>> create(
            @Part("courseTitle") RequestBody courseTitle,
            @Part("openTime") RequestBody openTime,
            @Part("isCharge") RequestBody isCharge,
            @Part("chargeAmount") RequestBody chargeAmount,
            @Part("isEncrypt") RequestBody isEncrypt,
            @Part("password") RequestBody password,
            @Part("isBindColumn") RequestBody isBindColumn,
            @Part("bindColumnId") RequestBody bindColumnId,
            @Part("isDistribution") RequestBody isDistribution,
            @Part("distributionRate") RequestBody distributionRate,
            @Part("intro") RequestBody intro,
            @Part MultipartBody.Part image);

    /**
     * 更新课程
     */
    @Multipart
    @POST("course/update")
    Observable<BaseResponse<Course>> update(
            @Part("id") RequestBody id,
            @Part("courseTitle") RequestBody courseTitle,
            @Part("openTime") RequestBody openTime,
            @Part("isCharge") RequestBody isCharge,
            @Part("chargeAmount") RequestBody chargeAmount,
            @Part("isEncrypt") RequestBody isEncrypt,
            @Part("password") RequestBody password,
            @Part("isBindColumn") RequestBody isBindColumn,
            @Part("bindColumnId") RequestBody bindColumnId,
            @Part("isDistribution") RequestBody isDistribution,
            @Part("distributionRate") RequestBody distributionRate,
            @Part("intro") RequestBody intro,
            @Part("oldBindColumnId") RequestBody oldBindColumnId,
            @Part MultipartBody.Part image);

    /**
     * 删除课程
     */
    @FormUrlEncoded
    @POST("course/delete")
    Observable<BaseResponse<String>> delete(@Field("id") int id);

    /**
     * 订单提交
     */
    @FormUrlEncoded
    @POST("course/order")
    Observable<BaseResponse<String>> order(
            @Field("id") int id,
            @Field("userName") String userName,
            @Field("telphone") String telphone,
            @Field("address") String address,
            @Field("remark") String remark,
            @Field("orderNo") String orderNo,
            @Field("money") double money,
            @Field("payType") int payType
    );

    /**
     * 课程观看数
     */
    @GET("course/watched/{courseId}")
    Observable<BaseResponse<Course>> courseWatched(@Path("courseId") int courseId);


    /**
     * 课程预览
     */
    @GET("course/preview/{pagesize}/{pageno}")
    Observable<BaseResponse<List<Columns>>> coursePreview(@Path("pagesize") int pagesize, @Path("pageno") int pageno);

    /**
     * 课程问题答疑点赞
     */
    @GET("course/good/{courseId}")
    Observable<BaseResponse> courseGood(@Path("courseId") int courseId);

    /**
     * 课程点赞
     */
    @GET("course/like/{id}")
    Observable<BaseResponse<String>> like(@Path("id") int id);

    /**
     * 课程详情
     */
    @GET("course/{courseId}/{orderType}/{code}")
    Observable<BaseResponse<Course>> course(@Path("courseId") int courseId, @Path("orderType") int orderType, @Path("code") String code);

    /**
     * 课程编辑录制热度
     */
    @GET("course/hot/{id}")
    Observable<BaseResponse<String>> hot(@Path("id") int id);

    /**
     * 课程密码校验
     */
    @FormUrlEncoded
    @POST("course/password")
    Observable<BaseResponse> passwordValid(@Field("courseId") int courseId, @Field("password") String password);

    /**
     *
     * 已购的课程列表
     */
    @GET("course/purchased/{pagesize}/{pageno}/{quicksearch}")
    Observable<BaseResponse<List<Courses>>> purchasedCourse(@Path("pagesize") int pagesize, @Path("pageno") int pageno,@Path("quicksearch") int quicksearch);

    /**
     *
     * 已购的专栏和独立课程列表
     */
    @GET("course/purchased/{userId}/{pagesize}/{pageno}/{quicksearch}")
    Observable<BaseResponse<List<Column>>> purchased(@Path("userId") int userId, @Path("pagesize") int pagesize, @Path("pageno") int pageno,@Path("quicksearch") int quicksearch);

}

/*
 * Declares the calls that manage course columns: creating, updating and deleting a column, adding
 * or removing its courses, placing an order for one, and paged lookups of previews and purchases.
 * Writes go out as form-encoded POST bodies. Reads are GET requests whose arguments are path
 * segments. Each method returns an RxJava Observable of BaseResponse, so a caller subscribes to
 * send the request and reads the typed payload from the response. Methods returning a raw
 * BaseResponse carry no typed payload.
 */
package com.ixlevio.service;

import com.ixlevio.entity.Column;
import com.ixlevio.entity.Columns;

import java.util.List;

import me.goldze.mvvmhabit.http.BaseResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Field values are sent as strings, so chargeAmount 9.9 becomes "9.9" and 10 becomes "10.0". A
 * null String field is left out of the body. create and update take courseIds as one preformatted
 * string. addCourse takes an int array, which Retrofit sends as one repeated field, so {4, 7}
 * becomes courseIds=4&courseIds=7. The two purchased paths differ only by the extra userId
 * segment, as in column/purchased/10/1 versus column/purchased/42/10/1/0.
 */
public interface ColumnService {

    /**
     * 创建专栏
     */
    @FormUrlEncoded
    @POST("column/create")
    Observable<BaseResponse<String>> create(
            @Field("teacherId") int teacherId,
            @Field("columnName") String columnName,
            @Field("intro") String intro,
            @Field("isCharge") int isCharge,
            @Field("chargeAmount") double chargeAmount,
            @Field("suitablePeople") String suitablePeople,
            @Field("purchaseNotes") String purchaseNotes,
            @Field("courseIds") String courseIds,
            @Field("isDistribution") int isDistribution,
            @Field("distributionRate") String distributionRate);

    /**
     * 删除专栏
     */
    @FormUrlEncoded
    @POST("column/delete")
    Observable<BaseResponse> delete(@Field("id") int id);


    /**
     * 删除专栏中的课程
     */
    @FormUrlEncoded
    @POST("column/delCourse")
    Observable<BaseResponse<String>> delCourse(@Field("columnId") int columnId, @Field("courseId") int courseId);

    /**
     * 更新专栏内容
     */
    @FormUrlEncoded
    @POST("column/update")
    Observable<BaseResponse<String>> update(
            @Field("id") int id,
            @Field("teacherId") int teacherId,
            @Field("columnName") String columnName,
            @Field("intro") String intro,
            @Field("isCharge") int isCharge,
            @Field("chargeAmount") double chargeAmount,
            @Field("suitablePeople") String suitablePeople,
            @Field("purchaseNotes") String purchaseNotes,
            @Field("courseIds") String courseIds,
            @Field("isDistribution") int isDistribution,
            @Field("distributionRate") String distributionRate
            );

    /**
     * 添加课程到专栏
     */
    @FormUrlEncoded
    @POST("column/addCourses")
    Observable<BaseResponse<String>> addCourse(@Field("columnId") int columnId, @Field("courseIds") int[] courseIds);

    /**
     * 订单提交
     */
    @FormUrlEncoded
    @POST("column/order")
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
     * 专栏预览
     */
    @GET("column/preview/{pagesize}/{pageno}")
    Observable<BaseResponse<List<Columns>>> columnPreview(@Path("pagesize") int pagesize, @Path("pageno") int pageno);


    /**
     * 课程专栏
     */
    @GET("column/{columnId}/{orderType}/{code}")
    Observable<BaseResponse<Column>> column(@Path("columnId") int columnId, @Path("orderType") int orderType, @Path("code") String code);

    /**
     * 已购专栏课程预览
     */
    @GET("column/purchased/{pagesize}/{pageno}")
    Observable<BaseResponse<List<Columns>>> purchasedColumn(@Path("pagesize") int pagesize, @Path("pageno") int pageno);

    /**
     * 查询个人已购买的专栏或课程列表
     */
    @GET("column/purchased/{userId}/{pagesize}/{pageno}/{quicksearch}")
    Observable<BaseResponse<List<Column>>> purchased(@Path("userId") int userId, @Path("pagesize") int pagesize, @Path("pageno") int pageno, @Path("quicksearch") int quicksearch);

}

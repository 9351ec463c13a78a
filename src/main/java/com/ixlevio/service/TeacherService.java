package com.ixlevio.service;

import com.ixlevio.entity.Columns;
import com.ixlevio.entity.Courses;
import com.ixlevio.entity.Distribution;
import com.ixlevio.entity.DistributionDetail;
import com.ixlevio.entity.LecturerCenter;
import com.ixlevio.entity.Member;
import com.ixlevio.entity.Teacher;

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
 * 功能描述：讲师中心
 */
public interface TeacherService {
    /**
     * 讲师认证
     */
    @Multipart
    @POST("teacher/auth")
    Observable<BaseResponse<String>> auth(@Part("certificationType") RequestBody certificationType,
                                                   @Part("userName") RequestBody userName,
                                                   @Part("orgName") RequestBody orgName,
                                                   @Part("realName") RequestBody realName,
                                                   @Part("intro") RequestBody intro,
                                                   @Part("categoryId") RequestBody categoryId,
                                                   @Part("telphone") RequestBody telphone,
                                                   @Part("wechatNo") RequestBody wechatNo,
                                                   @Part MultipartBody.Part avatar,
                                                   @Part MultipartBody.Part cover);

    /**
     * 讲师修改个人资料
     */
    @Multipart
    @POST("teacher/update")
    Observable<BaseResponse<String>> update(@Part("userName") RequestBody userName,
                                                   @Part("intro") RequestBody intro,
                                                   @Part MultipartBody.Part avatar,
                                                   @Part MultipartBody.Part cover);

    /**
     * 讲师个人中心
     */
    @GET("teacher/center")
    Observable<BaseResponse<LecturerCenter>> center();

    /**
     * 获取讲师详情
     */
    @GET("teacher/{teacherId}")
    Observable<BaseResponse<Teacher>> teacher(@Path("teacherId") int teacherId);

    /**
     * 讲师关注与取消关注
     */
    @GET("teacher/like/{id}/{status}")
    Observable<BaseResponse> teacherLike(@Path("id") int id, @Path("status") int status);

    /**
     * 我关注的讲师列表
     */
    @GET("teacher/teachers")
    Observable<BaseResponse<Teacher>> myTeachers();

    /**
     * 讲师的课程列表，按 queryType 筛选
     */
    @GET("teacher/{teacherId}/courses/{pagesize}/{pageno}/{queryType}")
    Observable<BaseResponse<List<Courses>>> courses(@Path("teacherId") int teacherId, @Path("pagesize") int pagesize, @Path("pageno") int pageno, @Path("queryType") int queryType);

    /**
     * 我的学员列表
     */
    @GET("teacher/members")
    Observable<BaseResponse<Member>> myMembers();

    /**
     * 分销信息
     *
     * @return Distribution
     */
    @GET("teacher/distribution")
    Observable<BaseResponse<Distribution>> distribution();

    /**
     * 账单明细
     *
     * @return List<DistributionDetail>
     */
    @GET("teacher/distribution/details/{pagesize}/{pageno}")
    Observable<BaseResponse<List<DistributionDetail>>> distributionDetails(@Path("pagesize") int pagesize, @Path("pageno") int pageno);

    /**
     * 讲师的专栏列表
     */
    @GET("teacher/{teacherId}/columns/{pagesize}/{pageno}")
    Observable<BaseResponse<List<Columns>>> columns(@Path("teacherId") int teacherId, @Path("pagesize") int pagesize, @Path("pageno") int pageno);

    /**
     * 发布专栏
     */
    @Multipart
    @POST("column/create")
    Observable<BaseResponse> columnCreate(@Part("columnName") RequestBody columnName,
                                          @Part("intro") RequestBody intro,
                                          @Part("suitablePeople") RequestBody suitablePeople,
                                          @Part("purchaseNotes") RequestBody purchaseNotes,
                                          @Part("chargeAmount") RequestBody chargeAmount,
                                          @Part("distributionRate") RequestBody distributionRate,
                                          @Part("isDistribution") RequestBody isDistribution,
                                          @Part("isCharge") RequestBody isCharge,
                                          @Part("courseIds") RequestBody[] courseIds,
                                          @Part MultipartBody.Part coverImage);

    /**
     * 编辑专栏
     */
    @Multipart
    @POST("column/update")
    Observable<BaseResponse> columnUpdate(@Part("id") RequestBody id,
                                          @Part("columnName") RequestBody columnName,
                                          @Part("intro") RequestBody intro,
                                          @Part("suitablePeople") RequestBody suitablePeople,
                                          @Part("purchaseNotes") RequestBody purchaseNotes,
                                          @Part("chargeAmount") RequestBody chargeAmount,
                                          @Part("distributionRate") RequestBody distributionRate,
                                          @Part("isDistribution") RequestBody isDistribution,
                                          @Part("isCharge") RequestBody isCharge,
                                          @Part("courseIds") RequestBody[] courseIds,
                                          @Part MultipartBody.Part coverImage);

    /**
     * 提交课程的已上传视频
     */
    @FormUrlEncoded
    @POST("course/upload")
    Observable<BaseResponse> courseUpload(@Field("courseId") int courseId,
                                          @Field("videoId") String videoId,
                                          @Field("videoUrl") String videoUrl);

    /**
     * 搜索
     */
    @FormUrlEncoded
    @POST("teacher/search")
    Observable<BaseResponse<List<Teacher>>> search(@Field("searchContent") String searchContent,
                                                         @Field("pagesize") int pagesize,
                                                         @Field("pageno") int pageno);
}

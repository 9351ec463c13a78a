/*
 * Declares account and shared support calls: sign-in by WeChat code or by mobile number and code,
 * sign-out, token refresh and an echo check. It also covers feedback, client log upload, FAQ and
 * complaint lookups, complaint filing, image upload, version check and push registration. Simple
 * writes are form-encoded POSTs and reads are GETs whose arguments travel in the URL path. The
 * complaint and image calls build multipart bodies from RequestBody and MultipartBody.Part values
 * made by the caller. Login codes and mobile numbers are URL-encoded into path segments, so a null
 * one makes the request fail instead of being sent.
 */
package com.ixlevio.service;

import com.ixlevio.entity.AppVersion;
import com.ixlevio.entity.Category;
import com.ixlevio.entity.Question;
import com.ixlevio.entity.QuestionCategory;
import com.ixlevio.ui.entity.AccessToken;
import com.ixlevio.ui.entity.LoginResult;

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
 * 不需要做访问权限认证的接口
 */
public interface CommonService {

    /**
     * 学生问题反馈
     */
    @FormUrlEncoded
    @POST("common/feedback")
    Observable<BaseResponse> feedback(@Field("content") String content, @Field("telphone") String telphone);

    /**
     * 客户端异常信息回传
     */
    @FormUrlEncoded
    @POST("common/appLog")
    Observable<BaseResponse> appLog(@Field("mobileOs") String mobileOs,
                                    @Field("osVersion") String osVersion,
                                    @Field("mobileType") String mobileType,
                                    @Field("exepMsg") String exepMsg);

    /**
     * 查询讲师分类列表
     */
    @GET("common/teacher/categories")
    Observable<BaseResponse<List<Category>>> teacherCategories();

    /**
     * 认证回显检测
     */
    @GET("auth/echo")
    Observable<BaseResponse> echo();

    /**
     * 用户对接服务微信第三方登录
     */
    @GET("auth/wx/login/2/{code}")
    Observable<BaseResponse<LoginResult>> login(@Path("code") String code);

    /**
     * 用户对接服务手机号登录
     */
    @GET("auth/mobile/login/2/{mobile}/{code}")
    Observable<BaseResponse<LoginResult>> mobileLogin(@Path("mobile") String mobile, @Path("code") String code);

    /**
     *  用户退出登录
     */
    @GET("auth/logout/2")
    Observable<BaseResponse> logout();

    /**
     *  用户访问令牌刷新
     */
    @GET("auth/refreshToken")
    Observable<BaseResponse<AccessToken>> refreshToken();

    /**
     * 发送手机验证码
     */
    @GET("auth/send/validcode/{mobile}")
    Observable<BaseResponse> sendSMSCode(@Path("mobile") String mobile);

    /**
     * 校验短信验证码
     */
    @GET("auth/sms/verify/{code}")
    Observable<BaseResponse> verifySMSCode(@Path("code") String code);

    /**
     *
     * 腾讯云视频上传签名申请
     */
    @GET("common/tencent/video/signature")
    Observable<BaseResponse<String>> tencentVideoSignature();

    /**
     * 常见问题分类列表
     */
    @GET("common/question/categories")
    Observable<BaseResponse<List<Category>>> questionCategories();

    /**
     *  常见问题列表
     */
    @GET("common/question/{categoryId}/questions")
    Observable<BaseResponse<List<Question>>> questions(@Path("categoryId") int categoryId);

    /**
     * 查询常见问题详情
     */
    @GET("common/question/{questionId}")
    Observable<BaseResponse<Question>> question(@Path("questionId") int questionId);

    /**
     * 投诉分类查询
     */
    @GET("common/complain/categories")
    Observable<BaseResponse<List<QuestionCategory>>> complainCategories();

    /**
     * 新建投诉
     */
    @Multipart
    @POST("common/complain")
    Observable<BaseResponse> complain(
            @Part("complainCategory") RequestBody complainCategory,
            @Part("type") RequestBody type,
            @Part("typeId") RequestBody typeId,
            @Part("source") RequestBody source,
            @Part("title") RequestBody title,
            @Part("content") RequestBody content,
            @Part("url") RequestBody url,
            @Part("telphone") RequestBody telphone,
            @Part("wechatAccount") RequestBody wechatAccount,
            @Part MultipartBody.Part[] images);

    /**
     * 投诉上传图片
     */
    @POST("common/fileupload/complain/{complainId}")
    Observable<BaseResponse<String>> complainImage();

    /**
     * app版本检测
     */
    @GET("common/appVersion")
    Observable<BaseResponse<AppVersion>> appVersionCheck();

    /**
     * 上传图片
     */
    @Multipart
    @POST("image/upload")
    Observable<BaseResponse<String>> imageUpload(@Part MultipartBody.Part image);

    /**
     * Registers the device for push delivery with deviceType and deviceChannelId as form fields.
     * deviceType is a primitive int and is sent every time, for example deviceType=1. A null
     * deviceChannelId is dropped from the body rather than sent empty, so the server then sees no
     * channel field at all.
     */
    @FormUrlEncoded
    @POST("common/mobilePush")
    Observable<BaseResponse> mobilePush(@Field("deviceType") int deviceType, @Field("deviceChannelId") String deviceChannelId);

    /**
     * Posts targetType and targetId as two form fields, so 2 and 15 give targetType=2&targetId=15.
     * Both are primitive ints, so neither can be left out of the body. Any value, including zero
     * or a negative, passes through this declaration unchecked.
     */
    @FormUrlEncoded
    @POST("common/mobilePushDetail")
    Observable<BaseResponse> mobilePushDetail(@Field("targetType") int targetType, @Field("targetId") int targetId);
}

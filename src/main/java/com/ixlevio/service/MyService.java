/*
 * Declares the current user's profile and wallet calls. These cover the profile page, followed
 * teachers, videos, the wallet summary, and paged income, spending and withdrawal records. They
 * also cover a profile update, a withdrawal request and a mobile number change. Paged reads put
 * pagesize then pageno in the path. updateInfo builds a multipart body and walletExtract a
 * form-encoded one.
 */
package com.ixlevio.service;

import com.ixlevio.entity.Expenses;
import com.ixlevio.entity.Income;
import com.ixlevio.entity.My;
import com.ixlevio.entity.Teacher;
import com.ixlevio.entity.Video;
import com.ixlevio.entity.Wallet;
import com.ixlevio.entity.Withdraw;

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
 * updateInfo takes every field as a RequestBody built by the caller, so age travels as text. A
 * null part, including the icon, is left out. walletExtract sends amount through its string form,
 * so 50 becomes amount=50.0. The order of its POST and FormUrlEncoded annotations does not matter
 * to Retrofit.
 */
public interface MyService {

    /**
     * 我的页面
     */
    @GET("my")
    Observable<BaseResponse<My>> my();

    /**
     *  我的关注
     */
    @GET("my/favor")
    Observable<BaseResponse<List<Teacher>>> favors();

    /**
     * 我的视频
     */
    @GET("my/video/{pagesize}/{pageno}")
    Observable<BaseResponse<List<Video>>> video(@Path("pagesize") int pagesize, @Path("pageno") int pageno);

    /**
     * 我的钱包
     */
    @GET("my/wallet")
    Observable<BaseResponse<Wallet>> wallet();

    /**
     * 更新我的信息
     */
    @Multipart
    @POST("my/update")
    Observable<BaseResponse<String>> updateInfo(@Part("userName") RequestBody userName,
                                                @Part("age") RequestBody age,
                                                @Part("province") RequestBody province,
                                                @Part("city") RequestBody city,
                                                @Part MultipartBody.Part icon);

    /**
     * 我的钱包收入明细
     */
    @GET("my/wallet/income/{pagesize}/{pageno}")
    Observable<BaseResponse<List<Income>>> income(@Path("pagesize") int pagesize, @Path("pageno") int pageno);

    /**
     * 我的钱包消费明细
     */
    @GET("my/wallet/expend/{pagesize}/{pageno}")
    Observable<BaseResponse<List<Expenses>>> expend(@Path("pagesize") int pagesize, @Path("pageno") int pageno);

    /**
     *提取我的钱包金额
     */
    @POST("my/wallet/withdraw")
    @FormUrlEncoded
    Observable<BaseResponse> walletExtract(@Field("amount") double amount,
                                           @Field("type") int type,
                                           @Field("realName") String realName,
                                           @Field("account") String account);

    /**
     * 我的钱包提现记录
     */
    @GET("my/wallet/withdraw/{pagesize}/{pageno}")
    Observable<BaseResponse<List<Withdraw>>> walletWithdraw(@Path("pagesize") int pagesize, @Path("pageno") int pageno);

    /**
     * The new mobile number and the code are both URL-encoded path segments of a GET, as in
     * my/changeMobile/5550100/1234. A null value makes the request fail rather than send.
     */
    @GET("my/changeMobile/{mobile}/{code}")
    Observable<BaseResponse> changeTelphone(@Path("mobile") String mobile, @Path("code") String code);
}

/*
 * Declares the coupon calls: create a batch, list the coupons for a target, and fetch one coupon's
 * details.
 */
package com.ixlevio.service;

import com.ixlevio.entity.Coupon;
import com.ixlevio.entity.Coupons;

import java.util.List;

import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import rx.Observable;

/**
 * couponCreate sends every value as a multipart text part whose RequestBody the caller builds, so
 * discount and totalNo must already be formatted as text. A null part is skipped. The GET calls
 * put their ints in the path, as in teacher/coupon/1/8.
 */
public interface CouponService {

    /**
     * 创建忧惠券批次
     */
    @Multipart
    @POST("teacher/coupon/create")
    Observable<BaseResponse<Coupons>> couponCreate(@Part("couponName") RequestBody couponName,
                                                   @Part("discount") RequestBody discount,
                                                   @Part("totalNo") RequestBody totalNo,
                                                   @Part("targetId") RequestBody targetId,
                                                   @Part("targetType") RequestBody targetType);
    /**
     * 查询优惠条列表
     */
    @GET("teacher/coupon/{targetType}/{targetId}")
    Observable<BaseResponse<List<Coupon>>> coupon(@Path("targetType") int targetType, @Path("targetId") int targetId);

    /**
     * 查询优惠条详情
     */
    @GET("teacher/coupons/{couponId}")
    Observable<BaseResponse<List<Coupons>>> couponDetail(@Path("couponId") int couponId);

}

/*
 * Declares the order calls: create a purchase order, update an order's status by order number, and
 * create a reward order. Both creation calls return a PayEntity.
 */
package com.ixlevio.service;

import com.ixlevio.entity.PayEntity;

import me.goldze.mvvmhabit.http.BaseResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * All three calls are form-encoded POSTs. Int and double fields are always sent, so rewardAmount 5
 * goes as rewardAmount=5.0. Null contact strings or a null remark are left out of the body rather
 * than sent empty.
 */
public interface OrderService {

    /**
     * 下单支付
     */
    @FormUrlEncoded
    @POST("order/create")
    Observable<BaseResponse<PayEntity>> orderCreate(@Field("orderType") int orderType,
                                                    @Field("consumeType") int consumeType,
                                                    @Field("targetId") int targetId,
                                                    @Field("payType") int payType,
                                                    @Field("contactName") String contactName,
                                                    @Field("contactPhone") String contactPhone,
                                                    @Field("contactAddress") String contactAddress,
                                                    @Field("remark") String remark);

    /**
     * 更新订单信息
     */
    @FormUrlEncoded
    @POST("order/update")
    Observable<BaseResponse> orderUpdate(@Field("orderNo") String orderNo,
                                         @Field("status") int status);

    /**
     * 打赏订单
     */
    @FormUrlEncoded
    @POST("order/reward")
    Observable<BaseResponse<PayEntity>> orderReward(@Field("lecturerId") int lecturerId,
                                         @Field("payType") int payType,
                                         @Field("rewardAmount") double rewardAmount,
                                         @Field("courseId") int courseId,
                                         @Field("payTerminalType") int payTerminalType);

}

package com.ixlevio.service;

import com.ixlevio.entity.Card;

import java.util.List;

import me.goldze.mvvmhabit.http.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

// 群名片相关接口
public interface CardService {

    /**
     * 查询群名片
     */
    @GET("card/{targetType}/{targetId}/{cardId}")
    Observable<BaseResponse<String>> findCard(@Path("targetType") int targetType, @Path("targetId") int targetId, @Path("cardId") int cardId);

    /**
     *  查询群名片样式
     */
    @GET("card/{targetType}/{targetId}")
    Observable<BaseResponse<List<Card>>> findCardTemplates(@Path("targetType") int targetType, @Path("targetId") int targetId);

}

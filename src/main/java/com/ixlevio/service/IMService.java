package com.ixlevio.service;

import me.goldze.mvvmhabit.http.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

// 聊天室相关接口
public interface IMService {

    /**
     * 禁言服务
     */
    @GET("chatroom/mute/{roomId}/{mute}")
    Observable<BaseResponse> chatRoomMute(@Path("roomId") String roomId, @Path("mute") int mute);

}

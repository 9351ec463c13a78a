/*
 * Declares the discovery-page calls: one recommendation payload plus two paged course lists.
 */
package com.ixlevio.service;

import com.ixlevio.entity.Courses;
import com.ixlevio.entity.DiscoverRecommend;

import java.util.List;

import me.goldze.mvvmhabit.http.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * hot and notice share one paging shape, so pagesize 10 and pageno 3 request discover/hot/10/3 or
 * discover/notice/10/3.
 */
public interface DiscoverService {

    /**
     * 发现首页推荐
     */
    @GET("discover/recommend")
    Observable<BaseResponse<DiscoverRecommend>> recommend();

    /**
     * 发现推荐热门课程
     */
    @GET("discover/hot/{pagesize}/{pageno}")
    Observable<BaseResponse<List<Courses>>> hot(@Path("pagesize") int pagesize, @Path("pageno") int pageno);

    /**
     * 即将开课
     */
    @GET("discover/notice/{pagesize}/{pageno}")
    Observable<BaseResponse<List<Courses>>> notice(@Path("pagesize") int pagesize, @Path("pageno") int pageno);

}

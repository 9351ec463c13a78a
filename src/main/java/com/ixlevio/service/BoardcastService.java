/*
 * Declares three GET calls for broadcasting a course: fetch an available course, and start or end
 * one by its id.
 */
package com.ixlevio.service;

import com.ixlevio.entity.Course;

import me.goldze.mvvmhabit.http.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface BoardcastService {

    @GET("boardcast/availableCourse")
    Observable<BaseResponse<Course>> boardcastAvailableCourse();

    @GET("boardcast/end/{courseId}")
    Observable<BaseResponse> boardcastEnd(@Path("courseId") int courseId);

    /**
     * courseId and direction become path segments, so 5 and 1 request boardcast/start/5/1.
     */
    @GET("boardcast/start/{courseId}/{direction}")
    Observable<BaseResponse<String>> boardcastStart(@Path("courseId") int courseId, @Path("direction") int direction);

}

/*
 * Declares one paged GET that lists a teacher's members.
 */
package com.ixlevio.service;

import com.ixlevio.entity.Members;

import me.goldze.mvvmhabit.http.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * type, pagesize and pageno fill the path in that order, as in teacher/members/1/20/1.
 */
public interface MemberService {

    /**
     * 查询我的学员
     */
    @GET("teacher/members/{type}/{pagesize}/{pageno}")
    Observable<BaseResponse<Members>> queryMember(
            @Path("type") int type,
            @Path("pagesize") int pagesize,
            @Path("pageno") int pageno
    );

}

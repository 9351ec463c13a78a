/*
 * Declares two GET calls for a course category: its overview by id, and a paged list of its
 * courses.
 */
package com.ixlevio.service;

import com.ixlevio.entity.Categories;
import com.ixlevio.entity.Courses;

import java.util.List;

import me.goldze.mvvmhabit.http.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Paging values go into the URL as plain path segments, so categoryId 3, pagesize 20 and pageno 2
 * request categories/3/20/2. The two methods differ only by segment count.
 */
public interface CategoriesService {

    /**
     * 课程分类下的专栏 & 课程
     */
    @GET("categories/{categoryId}")
    Observable<BaseResponse<Categories>> categories(@Path("categoryId") int categoryId);


    /**
     * 课程分类查看课程列表
     */
    @GET("categories/{categoryId}/{pagesize}/{pageno}")
    Observable<BaseResponse<List<Courses>>> categoriesMoreCourses(@Path("categoryId") int categoryId,
                                        @Path("pagesize") int pagesize, @Path("pageno") int pageno);

}

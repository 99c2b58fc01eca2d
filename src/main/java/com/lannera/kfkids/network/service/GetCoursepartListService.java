/*
 * Fetches GetCoursepartList for one CoursepartId with paging values and an isPage flag, emitting
 * CourseActionResopnse.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.CourseActionResopnse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetCoursepartListService {
    String URL="GetCoursepartList";
    @GET("GetCoursepartList")
    public Observable<CourseActionResopnse> courseaction(@Query("CoursepartId") Integer CoursepartId, @Query("pageIndex") Integer pageIndex,@Query("pageSize") Integer pageSize,@Query("isPage") boolean isPage);
}

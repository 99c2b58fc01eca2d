/*
 * Pages a user's bound courses from GetMyCourseBindList and reuses CourseListReponse, the response
 * type of the GetCourseList call.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.CourseListReponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetBindCourseService {
    String URL="GetMyCourseBindList";
    @GET("GetMyCourseBindList")
    public Observable<CourseListReponse> courselist(@Query("UserId") Integer userId,@Query("pageIndex") Integer pageIndex, @Query("pageSize") Integer pageSize);
}

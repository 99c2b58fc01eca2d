/*
 * Fetches a page of courses from GetCourseList; pageIndex and pageSize go out as query parameters,
 * and a null one is omitted.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.CourseListReponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CourseListService {
    String URL="GetCourseList";
    @GET("GetCourseList")
    public Observable<CourseListReponse> courselist(@Query("pageIndex") Integer pageIndex, @Query("pageSize") Integer pageSize);
}

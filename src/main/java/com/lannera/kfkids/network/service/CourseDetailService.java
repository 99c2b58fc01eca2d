/*
 * Loads one course from GetCourseInfo with a GET, sending CourseId and UserId as query parameters.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.CourseDetailResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CourseDetailService {
    String URL="GetCourseInfo";
    @GET("GetCourseInfo")
    public Observable<CourseDetailResponse> coursedetail(@Query("CourseId") Integer CourseId, @Query("UserId") Integer UserId);
}

/*
 * Fetches CommendCourse with a parameterless GET and emits the parsed RecommendedCourseResponse.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.RecommendedCourseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface RecommendedCourseService {
    @GET("CommendCourse")
    public Observable<RecommendedCourseResponse> getcourse();
}

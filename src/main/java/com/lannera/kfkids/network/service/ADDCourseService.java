/*
 * Binds a course by POSTing a CreatMyCourseBindAdd body to the CreatMyCourseBindAdd path and
 * emitting the parsed reply through an RxJava Observable.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.CreatMyCourseBindAddResponse;
import com.lannera.kfkids.network.request.CreatMyCourseBindAdd;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ADDCourseService {
    String URL="CreatMyCourseBindAdd";
    @POST("CreatMyCourseBindAdd")
    public Observable<CreatMyCourseBindAddResponse> bindcourse(@Body CreatMyCourseBindAdd request);
}

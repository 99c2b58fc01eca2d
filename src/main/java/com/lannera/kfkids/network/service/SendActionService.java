/*
 * Fetches GetActionDetail for one part with a GET; its key CoursePartId differs in case from
 * GetCoursepartList's CoursepartId.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.GetActionDetailResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SendActionService {
    String URL="GetActionDetail";
    @GET("GetActionDetail")
    public Observable<GetActionDetailResponse> getaction(@Query("CoursePartId") Integer CoursePartId);
}

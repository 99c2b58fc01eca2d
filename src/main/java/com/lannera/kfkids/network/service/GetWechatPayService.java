/*
 * Calls CreatWeixinOrder with a GET carrying UserId and CourseId query parameters and emits
 * CreatWechatOrdermResponse.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.CreatWechatOrdermResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetWechatPayService {
    String URL="CreatWeixinOrder";

    @GET("CreatWeixinOrder")
    public Observable<CreatWechatOrdermResponse> creatWeixinOrder(@Query("UserId") Integer UserId, @Query("CourseId") Integer CourseId);
}

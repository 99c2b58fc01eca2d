/*
 * Calls CreatAlipayOrder with a GET carrying UserId and CourseId, emitting the parsed
 * CreatAlipayOrdermResponse.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.CreatAlipayOrdermResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetAliPayService {
    String URL="CreatAlipayOrder";
    @GET("CreatAlipayOrder")
    public Observable<CreatAlipayOrdermResponse> getalipay(@Query("UserId") Integer userId, @Query("CourseId") Integer courseId);
}

/*
 * Loads GetUserMainInfo with a GET keyed by the UserId query parameter and emits
 * GetUserInfoResponse.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.GetUserInfoResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetUserinfoService {
    String URL="GetUserMainInfo";
    @GET("GetUserMainInfo")
    public Observable<GetUserInfoResponse> getuserinfo(@Query("UserId") Integer UserId);
}

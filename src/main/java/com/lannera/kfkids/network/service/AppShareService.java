/*
 * Requests SharePhoneInfo for one user with a GET whose query key is lowercase userId, unlike the
 * UserId key used elsewhere.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.AppShareResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AppShareService {
    String URL="SharePhoneInfo";
    @GET("SharePhoneInfo")
    public Observable<AppShareResponse> appshare(@Query("userId") Integer userId);
}

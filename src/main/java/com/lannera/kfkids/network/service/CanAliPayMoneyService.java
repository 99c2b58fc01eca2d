/*
 * Queries CanAliPayMoney for one user with a GET carrying UserId and emits the parsed
 * CanAliPayMoneyResponse.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.CanAliPayMoneyResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CanAliPayMoneyService {
    String URL="CanAliPayMoney";
    @GET("CanAliPayMoney")
    public Observable<CanAliPayMoneyResponse> canAliPayMoney(@Query("UserId") Integer userId);
}

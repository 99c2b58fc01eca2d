/*
 * Fetches GetAliPayInfo for one user with a GET, passing the id as the UserId query parameter.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.AliAccountListReponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AliAccountListService {
    String URL="GetAliPayInfo";
    @GET("GetAliPayInfo")
    public Observable<AliAccountListReponse> GetAliPayInfo(@Query("UserId") Integer userId);
}

/*
 * Fetches StoreList with a single Top query parameter, which Retrofit leaves out of the URL when
 * it is null.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.StoreListReponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StoreListService {
    String URL="StoreList";
    @GET("StoreList")
    public Observable<StoreListReponse> store(@Query("Top") Integer Top);
}

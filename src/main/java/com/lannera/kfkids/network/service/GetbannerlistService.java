/*
 * Fetches GetBannerList with a parameterless GET; unlike most services here, it has no URL
 * constant.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.GetBannerListResopnse;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface GetbannerlistService {
    @GET("GetBannerList")
    public Observable<GetBannerListResopnse> getbinner();
}

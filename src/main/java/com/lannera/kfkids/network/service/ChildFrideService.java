/*
 * Pages through GetMsSpaceg for one user, sending index, size and an isPage flag as query
 * parameters.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.ChildFrideResopnse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ChildFrideService {
    String URL="GetMsSpaceg";
    @GET("GetMsSpaceg")
    public Observable<ChildFrideResopnse> getmsgspaceg(@Query("pageIndex") Integer pageIndex, @Query("pageSize") Integer pageSize,
                                                         @Query("isPage") boolean isPage, @Query("userId") Integer userId);
}

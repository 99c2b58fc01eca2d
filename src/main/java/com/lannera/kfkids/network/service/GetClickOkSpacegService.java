/*
 * Fetches GetClickOkSpaceg for one space with a GET, using spaceId as a lowercase query key.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.GetClickOkSpacegResopnse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetClickOkSpacegService {
    String URL="GetClickOkSpaceg";
    @GET("GetClickOkSpaceg")
    public Observable<GetClickOkSpacegResopnse> getClickOkSpaceg(@Query("spaceId") Integer spaceId);
}

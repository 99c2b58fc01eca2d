/*
 * Calls SetClickOkSpaceg with a GET whose lowercase userId and spaceId keys carry the ids, and
 * emits SetClickOkSpacegResponse.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.SetClickOkSpacegResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SetClickOkSpacegService {
    String URL="SetClickOkSpaceg";
    @GET("SetClickOkSpaceg")
    public Observable<SetClickOkSpacegResponse> setClickOkSpaceg(@Query("userId") Integer userId,@Query("spaceId") Integer spaceId);
}

/*
 * Calls DeleteMsSpaceg as a plain GET carrying SpaceId and UserId query parameters and emits
 * DeleteMsSpacegResponse.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.DeleteMsSpacegResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DeleteMsSpacegService {
    String URL="DeleteMsSpaceg";
    @GET("DeleteMsSpaceg")
    public Observable<DeleteMsSpacegResponse> deleteMsSpaceg(@Query("SpaceId") Integer spaceId, @Query("UserId") Integer userId);
}

/*
 * Sends the comment text as the commentMsg query parameter of a GET to SetCommentMsSpaceg, so
 * Retrofit URL-encodes it into the request URL.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.SetComentSpacegResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SetCommentSpacegService {
    String URL="SetCommentMsSpaceg";
    @GET("SetCommentMsSpaceg")
    public Observable<SetComentSpacegResponse> setComentSpaceg(@Query("userId") Integer userId,@Query("spaceId") Integer spaceId,@Query("commentMsg") String commentMsg);
}

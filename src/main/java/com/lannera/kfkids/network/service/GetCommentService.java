/*
 * Fetches GetCommentMsSpaceg for one space with a GET, passing spaceId as a query parameter.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.GetCommentResopnse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetCommentService {
    String URL="GetCommentMsSpaceg";
    @GET("GetCommentMsSpaceg")
    public Observable<GetCommentResopnse> GetCommentMsSpaceg(@Query("spaceId") Integer spaceId);
}

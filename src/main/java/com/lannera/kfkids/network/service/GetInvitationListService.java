/*
 * Pages a user's entries from GetInvitationList with a GET, sending UserId, pageIndex and pageSize
 * as query parameters.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.GetInvitationListResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetInvitationListService {
    String URL="GetInvitationList";
    @GET("GetInvitationList")
    public Observable<GetInvitationListResponse> getInvitationList(@Query("UserId") Integer UserId, @Query("pageIndex") Integer pageIndex, @Query("pageSize") Integer pageSize);
}

/*
 * Fetches GetMyInvationRecord pages for a user; the flag's query key here is lowercase ispage.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.GetMyInvationRecordResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetMyInvationRecordService {
    String URL="GetMyInvationRecord";
    @GET("GetMyInvationRecord")
    public Observable<GetMyInvationRecordResponse> getMyInvationRecord(@Query("UserId") Integer UserId, @Query("pageIndex") Integer pageIndex, @Query("pageSize") Integer pageSize,@Query("ispage") boolean ispage);
}

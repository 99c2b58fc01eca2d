/*
 * Fetches a page of orders from GetOrderList for one user; it sends only pageIndex, with no page
 * size.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.GetOrderInfoResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OrderListService {
    String URL="GetOrderList";
    @GET("GetOrderList")
    public Observable<GetOrderInfoResponse> orderlist(@Query("UserId") Integer UserId, @Query("pageIndex") Integer pageIndex);
}

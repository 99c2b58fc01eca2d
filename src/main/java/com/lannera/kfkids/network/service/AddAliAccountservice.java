/*
 * Adds an Alipay account by POSTing an AddAliPayAccountRequest body to AddAliPayAccount and
 * emitting AddaliaccountResponse.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.AddaliaccountResponse;
import com.lannera.kfkids.network.request.AddAliPayAccountRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AddAliAccountservice {
    String URL="AddAliPayAccount";
    @POST("AddAliPayAccount")
    public Observable<AddaliaccountResponse> AddAliPayAccount(@Body AddAliPayAccountRequest request);
}

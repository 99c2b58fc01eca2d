/*
 * POSTs a SendMsSpacegRequest body to SendMsSpaceg and emits SendMsSpacegResponse once the
 * Retrofit converter has parsed the reply.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.SendMsSpacegResponse;
import com.lannera.kfkids.network.request.SendMsSpacegRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SendMsgService {
    String URL="SendMsSpaceg";
    @POST("SendMsSpaceg")
    public Observable<SendMsSpacegResponse> sendMsSpaceg(@Body SendMsSpacegRequest request);
}

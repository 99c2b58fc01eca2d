/*
 * POSTs an ImproveInformationRequest body to OrgFullInfo and emits ImproveInformationResponse once
 * the Retrofit converter has parsed the reply.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.ImproveInformationResponse;
import com.lannera.kfkids.network.request.ImproveInformationRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ImproveInformationService {
    String URL="OrgFullInfo";
    @POST("OrgFullInfo")
    public Observable<ImproveInformationResponse> orgFullInfo(@Body ImproveInformationRequest request);
}

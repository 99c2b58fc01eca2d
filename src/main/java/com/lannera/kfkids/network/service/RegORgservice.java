/*
 * POSTs a RegOrgRequest body to RegOrg and emits the parsed RegorRGResponse through an RxJava
 * Observable.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.RegorRGResponse;
import com.lannera.kfkids.network.request.RegOrgRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RegORgservice {
    String URL="RegOrg";
    @POST("RegOrg")
    public Observable<RegorRGResponse> RegOrg(@Body RegOrgRequest request);
}

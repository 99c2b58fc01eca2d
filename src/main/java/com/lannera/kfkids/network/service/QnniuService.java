/*
 * Calls QniuGettoken with a parameterless GET and emits the parsed QniuGettokenReponse.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.QniuGettokenReponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface QnniuService {
    @GET("QniuGettoken")
    public Observable<QniuGettokenReponse> getqiniu();
}

/*
 * POSTs a ResigtORLoginRequest body to RegOrLogin; WXLoginService's GET emits the same
 * RegistORLoginReponse type.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.RegistORLoginReponse;
import com.lannera.kfkids.network.request.ResigtORLoginRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RegistORLoginService {
    String URL="RegOrLogin";
    @POST("RegOrLogin")
    public Observable<RegistORLoginReponse> registorlogin(@Body ResigtORLoginRequest request);
}

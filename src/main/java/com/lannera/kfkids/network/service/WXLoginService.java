/*
 * Sends the given string as the code query parameter of a GET to WeiXinLogin and emits
 * RegistORLoginReponse.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.RegistORLoginReponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WXLoginService {
    String URL="WeiXinLogin";
    @GET("WeiXinLogin")
    public Observable<RegistORLoginReponse> wxlogin(@Query("code") String code);
}

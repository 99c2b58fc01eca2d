/*
 * POSTs a UserInfoRequest body to UserInfo, the same path ModifyuserinfoService uses, and emits
 * the parsed UserInfoReponse.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.UserInfoReponse;
import com.lannera.kfkids.network.request.UserInfoRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UploadUserInfoService {
    String URL="UserInfo";
    @POST("UserInfo")
    public Observable<UserInfoReponse> updateuserinfo(@Body UserInfoRequest request);
}

/*
 * POSTs a ModifyUserinfoRequest body to UserInfo; UploadUserInfoService posts to the same path
 * with different request and response types.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.ModifyUserinfoReponse;
import com.lannera.kfkids.network.request.ModifyUserinfoRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ModifyuserinfoService {
    String URL="UserInfo";
    @POST("UserInfo")
    public Observable<ModifyUserinfoReponse> modifyuserinfo(@Body ModifyUserinfoRequest request);
}

/*
 * POSTs to WeixinPayNotify with no body or parameters and emits the parsed
 * WeixinPayNotifyResponse.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.WeixinPayNotifyResponse;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface WeixinPayNotifyServices {
    @POST("WeixinPayNotify")
    public Observable<WeixinPayNotifyResponse> weixinPayNotify();
}

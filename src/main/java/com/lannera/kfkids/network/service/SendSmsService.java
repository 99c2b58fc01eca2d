/*
 * Issues a GET to SendSms, with Retrofit URL-encoding the number into the Phone query parameter,
 * and emits SendSmsReponse.
 */
package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.SendSmsReponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Sends an SMS to Phone.
 */
public interface SendSmsService {
    String URL="SendSms";
    @GET("SendSms")
    public Observable<SendSmsReponse> sendsmsResponse(@Query("Phone") String Phone);
}

package com.lannera.kfkids.network.service;

import com.lannera.kfkids.network.reponse.WithdrawalResponse;
import com.lannera.kfkids.network.request.WithdrawalRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Posts a withdrawal of earnings to an Alipay account in the request body.
 */
public interface WithdrawalService {
    @POST("Withdrawal")
    public Observable<WithdrawalResponse> withdrawal(@Body WithdrawalRequest request);
}

/*
 * Runs the withdrawal call. It builds the service from the token-carrying Retrofit instance, sends
 * the request off the main thread, and passes the response or the error to the listener on the
 * main thread. Each call creates a new service proxy and subscription, and nothing is cached here.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.WithdrawalResponse;
import com.lannera.kfkids.network.request.WithdrawalRequest;
import com.lannera.kfkids.network.service.WithdrawalService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * Sends a withdrawal request through the token-carrying client.
 */
public class WithdrawalModule {

    /**
     * The call runs on io and the outcome comes back on the main thread.
     */
    public void withdrawal(WithdrawalRequest withdrawalRequest, final OnWithdrawalListener listener) {
        // The token instance is used because its interceptor adds the stored "token" header to
        // every request.
        Retrofit retrofit = RetrofitInstance.getJsonTokenInstance();
        WithdrawalService withdrawalService = retrofit.create(WithdrawalService.class);
        Observable<WithdrawalResponse> call = withdrawalService.withdrawal(withdrawalRequest);
        // subscribeOn moves the HTTP work to an io thread, and observeOn makes the listener run on
        // the main thread so that it can touch views.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WithdrawalResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WithdrawalResponse withdrawalResponse) {
                        listener.OnWithdrawalSuccess(withdrawalResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failed connections and HTTP error statuses arrive here instead of in
                        // onNext.
                        listener.OnWithdrawalFailure(e);
                    }

                    // Nothing is done on completion, because the listener has already been told in
                    // onNext.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface OnWithdrawalListener {
        void OnWithdrawalSuccess(WithdrawalResponse withdrawalResponse);

        void OnWithdrawalFailure(Throwable e);
    }

}

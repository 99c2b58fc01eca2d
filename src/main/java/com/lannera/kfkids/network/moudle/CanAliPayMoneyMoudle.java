/*
 * Asks CanAliPayMoneyService for the CanAliPayMoneyResponse of one user id and passes it to an
 * OnCanAliPayMoneyListener. The request runs on the io scheduler, and the result is delivered on
 * the Android main thread.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.CanAliPayMoneyResponse;
import com.lannera.kfkids.network.service.CanAliPayMoneyService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class CanAliPayMoneyMoudle {
    /**
     * Non-blocking: the request is subscribed on Schedulers.io(), and the caller sees the result
     * only through the listener on the main thread.
     */
    public void canAliPayMoney(int UserId, final OnCanAliPayMoneyListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonTokenInstance();
        CanAliPayMoneyService canAliPayMoneyService = retrofit.create(CanAliPayMoneyService.class);
        Observable<CanAliPayMoneyResponse> call = canAliPayMoneyService.canAliPayMoney(UserId);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CanAliPayMoneyResponse>() {
                    // Left empty, so the Disposable is dropped and the call cannot be cancelled
                    // from here.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CanAliPayMoneyResponse canAliPayMoneyResponse) {
                        listener.OnCanAliPayMoneySuccess(canAliPayMoneyResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnCanAliPayMoneyFailure(e);
                    }

                    // onNext has already delivered the response, so completion carries nothing
                    // more.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface OnCanAliPayMoneyListener {
        void OnCanAliPayMoneySuccess(CanAliPayMoneyResponse canAliPayMoneyResponse);

        void OnCanAliPayMoneyFailure(Throwable e);
    }

}

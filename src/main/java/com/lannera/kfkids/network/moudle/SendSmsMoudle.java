/*
 * Sends a phone string to the sendsmsResponse endpoint and passes the SendSmsReponse or the error
 * to OnSendSmsListener. It builds its service from RetrofitInstance.getJsonInstance. Work runs on
 * the io scheduler, and callbacks run on the main thread.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.SendSmsReponse;
import com.lannera.kfkids.network.service.SendSmsService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class SendSmsMoudle {

    public interface OnSendSmsListener {
        void OnSendSmsSuccess(SendSmsReponse mSendSmsResopnse);

        void OnSendSmsFailure(Throwable e);
    }

    /**
     * phone is forwarded as given. No trimming, format check or empty check happens here, so any
     * string reaches the service unchanged.
     */
    public void sendsmd(String phone , final OnSendSmsListener listener) {
        Retrofit mRetrofit = RetrofitInstance.getJsonInstance();
        SendSmsService mSendSmsService = mRetrofit.create(SendSmsService.class);
        mSendSmsService.sendsmsResponse(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SendSmsReponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SendSmsReponse mSendSmsReponse) {
                        listener.OnSendSmsSuccess(mSendSmsReponse);
                    }

                    // Failures arrive on the main thread as the raw Throwable. Nothing is retried,
                    // so sending again is up to the caller.
                    @Override
                    public void onError(Throwable e) {
                        listener.OnSendSmsFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
}

/*
 * Calls the weixinPayNotify endpoint, which takes no arguments, and reports the
 * WeixinPayNotifyResponse or the failure to OnWeixinPayNotifyListener. The service proxy is built
 * from the getJsonTokenInstance Retrofit on every call. Network work is subscribed on
 * Schedulers.io, and results are observed on the Android main thread.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.WeixinPayNotifyResponse;
import com.lannera.kfkids.network.service.WeixinPayNotifyServices;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class GetWeixinPayNotifyModule {

    public interface OnWeixinPayNotifyListener {
        void OnWeixinPayNotifySuccess(WeixinPayNotifyResponse mWeixinPayNotifyResponse);

        void OnWeixinPayNotifyFailure(Throwable e);
    }

    /**
     * Returns before the request finishes. listener must be non-null, because the callbacks use it
     * without a check.
     */
    public void getWeixinPayNotify(final OnWeixinPayNotifyListener listener) {
        Retrofit mRetrofit = RetrofitInstance.getJsonTokenInstance();
        WeixinPayNotifyServices mWeixinPayNotifyServices = mRetrofit.create(WeixinPayNotifyServices.class);
        mWeixinPayNotifyServices.weixinPayNotify()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WeixinPayNotifyResponse>() {

                    // The Disposable is not kept, so there is no handle to cancel the request. It
                    // runs until it emits, fails or completes.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WeixinPayNotifyResponse mWeixinPayNotifyResponse) {
                        listener.OnWeixinPayNotifySuccess(mWeixinPayNotifyResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnWeixinPayNotifyFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
}

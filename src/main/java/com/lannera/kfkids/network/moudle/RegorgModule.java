/*
 * Submits a RegOrgRequest to the RegOrg endpoint and reports the RegorRGResponse or the failure to
 * OnRegorgListener. The service is built from the getJsonTokenInstance Retrofit on each call. The
 * request is subscribed on the io scheduler, and its result is observed on the Android main
 * thread.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.RegorRGResponse;
import com.lannera.kfkids.network.request.RegOrgRequest;
import com.lannera.kfkids.network.service.RegORgservice;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class RegorgModule {

    public interface OnRegorgListener {
        void OnRegorgSuccess(RegorRGResponse mRegorRGResponse);

        void OnRegorgFailure(Throwable e);
    }

    /**
     * Returns at once. request is passed through without checks, and listener must be non-null,
     * because the callbacks use it directly.
     */
    public void Regorg(RegOrgRequest request ,final OnRegorgListener listener) {
        Retrofit mRetrofit = RetrofitInstance.getJsonTokenInstance();
        RegORgservice mRegORgservice = mRetrofit.create(RegORgservice.class);
        mRegORgservice.RegOrg(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegorRGResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Reaching this callback only means a parsed body arrived. Any status fields
                    // in it are for the listener to check.
                    @Override
                    public void onNext(RegorRGResponse mRegorRGResponse) {
                        listener.OnRegorgSuccess(mRegorRGResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnRegorgFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
}

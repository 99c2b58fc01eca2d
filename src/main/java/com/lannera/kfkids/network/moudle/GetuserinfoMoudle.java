/*
 * Fetches the getuserinfo result for one uid and delivers the GetUserInfoResponse or the failure
 * to OnGetUserinfoListener. The service is created from the getJsonTokenInstance Retrofit each
 * time, and no proxy is cached in the module. Work runs on Schedulers.io, and callbacks run on the
 * main thread.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.GetUserInfoResponse;
import com.lannera.kfkids.network.service.GetUserinfoService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class GetuserinfoMoudle {

    public interface OnGetUserinfoListener {
        void OnUserinfoSuccess(GetUserInfoResponse mUserinfoResponse);

        void OnUserinfoFailure(Throwable e);
    }

    /**
     * uid is forwarded without validation, so a zero or negative id still produces a request.
     */
    public void getuserinfo(int uid, final OnGetUserinfoListener listener) {
        Retrofit mRetrofit = RetrofitInstance.getJsonTokenInstance();
        GetUserinfoService mGetUserinfoService = mRetrofit.create(GetUserinfoService.class);
        mGetUserinfoService.getuserinfo(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUserInfoResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Runs on the main thread, so the listener can update UI here. Slow work
                    // inside the listener blocks that thread.
                    @Override
                    public void onNext(GetUserInfoResponse mGetUserInfoResponse) {
                        listener.OnUserinfoSuccess(mGetUserInfoResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnUserinfoFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
}

/*
 * Sends a ResigtORLoginRequest to the registorlogin endpoint and passes the RegistORLoginReponse
 * or the error to OnLoginListener. It uses RetrofitInstance.getJsonInstance, not
 * getJsonTokenInstance. Execution is on the io scheduler, and delivery is on the main thread.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.RegistORLoginReponse;
import com.lannera.kfkids.network.request.ResigtORLoginRequest;
import com.lannera.kfkids.network.service.RegistORLoginService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class LoginDeviceModule {

    public interface OnLoginListener {
        void OnLoginSuccess(RegistORLoginReponse mRegistORLoginReponse);

        void OnLoginFailure(Throwable e);
    }

    /**
     * request goes through unchanged, and listener must be non-null. The method returns before any
     * network work starts.
     */
    public void loginDevice(ResigtORLoginRequest request , final OnLoginListener listener) {
        Retrofit mRetrofit = RetrofitInstance.getJsonInstance();
        RegistORLoginService mRegistORLoginService = mRetrofit.create(RegistORLoginService.class);
        mRegistORLoginService.registorlogin(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegistORLoginReponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Reaching this callback only means the stream emitted a parsed object. Any
                    // status carried inside it is left for the listener to check.
                    @Override
                    public void onNext(RegistORLoginReponse mRegistORLoginReponse) {
                        listener.OnLoginSuccess(mRegistORLoginReponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnLoginFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
}

/*
 * Sends a WeChat login code to the server and hands the resulting RegistORLoginReponse, or the
 * error, to a listener. It uses the Retrofit factory getJsonInstance. The request runs on the io
 * scheduler and the callbacks run on the main thread.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.RegistORLoginReponse;
import com.lannera.kfkids.network.service.WXLoginService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class WXloginMoudle {
    public interface OnWXloginListener{
        void OnWXloginSuccess(RegistORLoginReponse registORLoginReponse);
        void OnWXloginFailure(Throwable throwable);
    }

    /**
     * code is forwarded unchanged; a null or empty code is not rejected here.
     */
    public void wxlogin(String code, final OnWXloginListener listener){
        // getJsonInstance is used here, as in StoreMoudle, rather than getJsonTokenInstance.
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        WXLoginService wxLoginService = retrofit.create(WXLoginService.class);
        wxLoginService.wxlogin(code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegistORLoginReponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RegistORLoginReponse value) {
                         listener.OnWXloginSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                      listener.OnWXloginFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

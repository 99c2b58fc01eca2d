/*
 * Sends a ModifyUserinfoRequest to the modifyuserinfo endpoint and reports the
 * ModifyUserinfoReponse or the failure to OnmodifyuserinfoListener. The Retrofit comes from
 * getJsonTokenInstance, and a new service proxy is created per call. Subscription happens on
 * Schedulers.io, and observation happens on the Android main thread.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.ModifyUserinfoReponse;
import com.lannera.kfkids.network.request.ModifyUserinfoRequest;
import com.lannera.kfkids.network.service.ModifyuserinfoService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class ModifyUserinfoModule {

    public interface OnmodifyuserinfoListener {
        void OnmodifyuserinfoSuccess(ModifyUserinfoReponse mModifyUserinfoReponse);

        void OnmodifyuserinfoFailure(Throwable e);
    }

    /**
     * Repeated calls are not merged. Each one sends its own request, and their callbacks may
     * arrive in any order.
     */
    public void modifyuserinfo(ModifyUserinfoRequest request , final OnmodifyuserinfoListener listener) {
        Retrofit mRetrofit = RetrofitInstance.getJsonTokenInstance();
        ModifyuserinfoService mModifyuserinfoService = mRetrofit.create(ModifyuserinfoService.class);
        mModifyuserinfoService.modifyuserinfo(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ModifyUserinfoReponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ModifyUserinfoReponse mModifyUserinfoReponse) {
                        listener.OnmodifyuserinfoSuccess(mModifyUserinfoReponse);
                    }

                    // An error ends the stream, so no success callback follows a failure. The
                    // Throwable is forwarded as-is.
                    @Override
                    public void onError(Throwable e) {
                        listener.OnmodifyuserinfoFailure(e);
                    }

                    // Completion is ignored, so the listener learns of success only through
                    // onNext.
                    @Override
                    public void onComplete() {

                    }

                });
    }
}

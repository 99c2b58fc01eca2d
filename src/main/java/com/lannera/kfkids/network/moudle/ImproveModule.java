/*
 * Submits an ImproveInformationRequest to the orgFullInfo endpoint and reports the
 * ImproveInformationResponse or the error to OnimproveListener. The service proxy comes from the
 * getJsonTokenInstance Retrofit. The request runs on the io scheduler, and both callbacks are
 * delivered on the Android main thread.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.ImproveInformationResponse;
import com.lannera.kfkids.network.request.ImproveInformationRequest;
import com.lannera.kfkids.network.service.ImproveInformationService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class ImproveModule {

    public interface OnimproveListener {
        void OnimproveSuccess(ImproveInformationResponse mImproveInformationResponse);

        void OnimproveFailure(Throwable e);
    }

    /**
     * request is passed on exactly as the caller built it. This method adds nothing to it and
     * checks nothing in it.
     */
    public void improve(ImproveInformationRequest request , final OnimproveListener listener) {
        Retrofit mRetrofit = RetrofitInstance.getJsonTokenInstance();
        ImproveInformationService mImproveInformationService = mRetrofit.create(ImproveInformationService.class);
        // Nothing is sent until subscribe runs, and subscribeOn places that work on an io thread
        // rather than the caller's thread.
        mImproveInformationService.orgFullInfo(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImproveInformationResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ImproveInformationResponse mImproveInformationResponse) {
                        listener.OnimproveSuccess(mImproveInformationResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnimproveFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
}

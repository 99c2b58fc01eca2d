/*
 * Sends the getClickOkSpaceg request for one id and hands the outcome to a caller-supplied
 * listener. The service is created from RetrofitInstance.getJsonTokenInstance on each call, the
 * request runs on an RxJava io thread, and callbacks arrive on the Android main thread. Nothing is
 * stored between calls, so overlapping calls do not interfere.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.GetClickOkSpacegResopnse;
import com.lannera.kfkids.network.service.GetClickOkSpacegService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class GetClickOkSpacegMoudle{

    public interface OnGetClickOkSpacegListener {
        void OnGetClickOkSpacegSuccess(GetClickOkSpacegResopnse mGetClickOkSpacegResopnse);

        void OnGetClickOkSpacegFailure(Throwable e);
    }

    /**
     * Returns immediately, before the request is sent. listener must be non-null, because both
     * callbacks call it without a check on the main thread.
     */
    public void getClickOkSpaceg(int SpacegId, final OnGetClickOkSpacegListener listener) {
        Retrofit mRetrofit = RetrofitInstance.getJsonTokenInstance();
        GetClickOkSpacegService mGetClickOkSpacegService = mRetrofit.create(GetClickOkSpacegService.class);
        mGetClickOkSpacegService.getClickOkSpaceg(SpacegId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetClickOkSpacegResopnse>() {

                    // The Disposable is dropped, so the request runs until it ends and cannot be
                    // cancelled from here.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetClickOkSpacegResopnse mGetClickOkSpacegResopnse) {
                        listener.OnGetClickOkSpacegSuccess(mGetClickOkSpacegResopnse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnGetClickOkSpacegFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
}

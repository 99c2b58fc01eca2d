/*
 * Requests the getqiniu endpoint with no arguments and passes the QniuGettokenReponse or the error
 * to OnQniuGettokenListener. Nothing is cached between calls, so each invocation asks the service
 * afresh. The caller must keep whatever the response holds.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.QniuGettokenReponse;
import com.lannera.kfkids.network.service.QnniuService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class QniuGettokenModule {

    public interface OnQniuGettokenListener {
        void OnQniuGettokenSuccess(QniuGettokenReponse mQniuGettokenReponse);

        void OnQniuGettokenFailure(Throwable e);
    }

    /**
     * Calls getqiniu through the token-carrying instance. It runs on io and delivers on the main
     * thread.
     */
    public void getqiniu(final OnQniuGettokenListener listener) {
        Retrofit mRetrofit = RetrofitInstance.getJsonTokenInstance();
        QnniuService mQnniuService = mRetrofit.create(QnniuService.class);
        mQnniuService.getqiniu()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QniuGettokenReponse>() {

                    // The Disposable is dropped, so the caller has no handle to cancel the
                    // request, and it runs until it ends.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Runs on the main thread for each emitted response and forwards it unchanged.
                    @Override
                    public void onNext(QniuGettokenReponse mQniuGettokenReponse) {
                        listener.OnQniuGettokenSuccess(mQniuGettokenReponse);
                    }

                    // The Throwable is forwarded unchanged with no retry, and no success follows
                    // it.
                    @Override
                    public void onError(Throwable e) {
                        listener.OnQniuGettokenFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
}

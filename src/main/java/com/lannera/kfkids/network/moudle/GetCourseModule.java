/*
 * Calls getcourse, which takes no arguments, and passes the parsed RecommendedCourseResponse or
 * the error to OngetCourseListener. Unlike the id-based modules, it builds its service from
 * RetrofitInstance.getJsonInstance rather than getJsonTokenInstance. Work is subscribed on the io
 * scheduler and delivered on the main thread.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.RecommendedCourseResponse;
import com.lannera.kfkids.network.service.RecommendedCourseService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class GetCourseModule {

    public interface OngetCourseListener {
        void OnCourseSuccess(RecommendedCourseResponse mRecommendedCourseResponse);

        void OnCourseFailure(Throwable e);
    }

    /**
     * Each call creates a fresh service proxy and a new subscription, so calling it twice sends
     * two independent requests.
     */
    public void getCourse(final OngetCourseListener listener) {
        Retrofit mRetrofit = RetrofitInstance.getJsonInstance();
        RecommendedCourseService mRecommendedCourseService = mRetrofit.create(RecommendedCourseService.class);
        mRecommendedCourseService.getcourse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecommendedCourseResponse>() {

                    // onSubscribe and onComplete are empty. Only the emitted item or the error is
                    // forwarded, and completion on its own produces no callback.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RecommendedCourseResponse mRecommendedCourseResponse) {
                        listener.OnCourseSuccess(mRecommendedCourseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnCourseFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
}

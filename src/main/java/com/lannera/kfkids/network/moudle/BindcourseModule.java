/*
 * Binds a course through ADDCourseService by sending a CreatMyCourseBindAdd request. It reports
 * the CreatMyCourseBindAddResponse, or the error, to an OnbindListener. The call executes on the
 * io scheduler, and callbacks are observed on the Android main thread.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.CreatMyCourseBindAddResponse;
import com.lannera.kfkids.network.request.CreatMyCourseBindAdd;
import com.lannera.kfkids.network.service.ADDCourseService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class BindcourseModule {
    /**
     * request is handed to bindcourse as it is. The listener must be non-null, and the method
     * returns before any callback fires.
     */
    public void bindcourse(CreatMyCourseBindAdd request, final OnbindListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonTokenInstance();
        ADDCourseService courseService = retrofit.create(ADDCourseService.class);
        Observable<CreatMyCourseBindAddResponse> call = courseService.bindcourse(request);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CreatMyCourseBindAddResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CreatMyCourseBindAddResponse creatMyCourseBindAddResponse) {
                        listener.OnbindSuccess(creatMyCourseBindAddResponse);
                    }

                    // Network, HTTP and parse failures all arrive here as a single Throwable; this
                    // class does not tell them apart.
                    @Override
                    public void onError(Throwable e) {
                        listener.OnbindFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * OnbindSuccess receives the body from onNext and OnbindFailure receives the Throwable from
     * onError, both on the main thread.
     */
    public interface OnbindListener {
        void OnbindSuccess(CreatMyCourseBindAddResponse creatMyCourseBindAddResponse);

        void OnbindFailure(Throwable e);
    }

}

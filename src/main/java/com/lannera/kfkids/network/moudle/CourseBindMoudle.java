/*
 * Requests a page of CourseListReponse for a user from GetBindCourseService.courselist and hands
 * it, or the error, to an OnCoursebindListener. The request runs on the io scheduler and is
 * observed on the Android main thread.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.CourseListReponse;
import com.lannera.kfkids.network.service.GetBindCourseService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class CourseBindMoudle {
    /**
     * UserId, pageIndex and pageSize are forwarded in that order, and this call has no isPage
     * flag. The method returns before the response arrives.
     */
    public void coursebind(int UserId, int pageIndex, int pageSize, final OnCoursebindListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonTokenInstance();
        GetBindCourseService courseService = retrofit.create(GetBindCourseService.class);
        Observable<CourseListReponse> call = courseService.courselist(UserId, pageIndex, pageSize);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CourseListReponse>() {
                    // The Disposable is discarded, so the subscription ends only when the request
                    // finishes.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CourseListReponse courseListReponse) {
                        listener.OnCoursebindSuccess(courseListReponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnCoursebindFailure(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * OnCoursebindSuccess receives one page; a later page needs another coursebind call with a new
     * pageIndex.
     */
    public interface OnCoursebindListener {
        void OnCoursebindSuccess(CourseListReponse courseListReponse);

        void OnCoursebindFailure(Throwable e);
    }
}

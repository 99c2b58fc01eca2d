/*
 * Requests a page of CourseListReponse by pageIndex and pageSize through CourseListService and
 * reports it to an OnCourseListListener. The work runs on the io scheduler, and the response or
 * error is observed on the Android main thread.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.CourseListReponse;
import com.lannera.kfkids.network.service.CourseListService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class CourselistMoudle {
    /**
     * No user id is sent here; only the two paging values go to courselist. Each call builds a
     * fresh service proxy, starts its own request and returns at once.
     */
    public void  courselist(int pageIndex, int pageSize, final OnCourseListListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonTokenInstance();
        CourseListService courseService = retrofit.create(CourseListService.class);
        Observable<CourseListReponse> call = courseService.courselist(pageIndex, pageSize);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CourseListReponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CourseListReponse courseListReponse) {
                       listener.OnCourseListSuccess(courseListReponse);
                    }

                    // The Throwable is forwarded as it is, so the listener decides how to handle
                    // HTTP and network failures alike.
                    @Override
                    public void onError(Throwable e) {
                        listener.OnCourseListFailure(e);
                    }

                    // Empty because onNext has already passed on the only result the listener
                    // needs.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface OnCourseListListener {
        void OnCourseListSuccess(CourseListReponse courseListReponse);
        void OnCourseListFailure(Throwable e);
    }

}

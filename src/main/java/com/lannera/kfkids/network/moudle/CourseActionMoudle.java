/*
 * Loads a page of CourseActionResopnse for one CoursepartId from GetCoursepartListService and
 * passes it to an OnCourseActionListener. The Retrofit instance comes from getJsonInstance rather
 * than getJsonTokenInstance. The call runs on the io scheduler, and results arrive on the Android
 * main thread.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.CourseActionResopnse;
import com.lannera.kfkids.network.service.GetCoursepartListService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class CourseActionMoudle {
    /**
     * CoursepartId, pageIndex, pageSize and isPage reach courseaction in this order with no
     * validation, so a pageSize of zero is sent as it is.
     */
    public void courseaction(int CoursepartId, int pageIndex, int pageSize, boolean isPage, final OnCourseActionListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        GetCoursepartListService courseService = retrofit.create(GetCoursepartListService.class);
        Observable<CourseActionResopnse> call = courseService.courseaction(CoursepartId, pageIndex, pageSize, isPage);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CourseActionResopnse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CourseActionResopnse courseActionResopnse) {
                        listener.OnCourseActionSuccess(courseActionResopnse);
                    }

                    // Any failure, including a failure to parse the body, ends here, and the
                    // Throwable is passed on untouched.
                    @Override
                    public void onError(Throwable e) {
                        listener.OnCourseActionFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Both callbacks run on the main thread, so implementations need no thread switch to update
     * views.
     */
    public interface OnCourseActionListener {
        void OnCourseActionSuccess(CourseActionResopnse courseactionresopnse);

        void OnCourseActionFailure(Throwable e);
    }

}

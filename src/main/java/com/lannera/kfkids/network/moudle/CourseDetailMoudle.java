/*
 * Fetches the CourseDetailResponse for one CourseId and uid through CourseDetailService and
 * reports it to an OnCourseDetailListener. It builds its service from getJsonInstance and runs the
 * call on the io scheduler. The result is delivered on the Android main thread.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.CourseDetailResponse;
import com.lannera.kfkids.network.service.CourseDetailService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class CourseDetailMoudle {
    /**
     * CourseId comes first and uid second, matching coursedetail. Both are int, so the compiler
     * does not catch a swap. listener must be non-null.
     */
    public void coursedetail(int CourseId, int uid, final OnCourseDetailListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        CourseDetailService courseService = retrofit.create(CourseDetailService.class);
        Observable<CourseDetailResponse> call = courseService.coursedetail(CourseId, uid);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CourseDetailResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // The body reaches the listener unchanged; nothing here checks its fields.
                    @Override
                    public void onNext(CourseDetailResponse courseDetailResponse) {
                        listener.OnCourseDetailSuccess(courseDetailResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnCourseDetailFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Callbacks fire on the main thread, with at most one failure per call.
     */
    public interface OnCourseDetailListener {
        void OnCourseDetailSuccess(CourseDetailResponse coursedetailresopnse);
        void OnCourseDetailFailure(Throwable e);
    }

}

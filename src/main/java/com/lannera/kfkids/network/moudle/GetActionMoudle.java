/*
 * Fetches the GetActionDetailResponse for one CoursePartId from SendActionService.getaction and
 * passes it to an OnActionListener. The service comes from getJsonInstance. The request runs on
 * the io scheduler, and results are observed on the Android main thread.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.GetActionDetailResponse;
import com.lannera.kfkids.network.service.SendActionService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class GetActionMoudle {

    /**
     * CoursePartId is the only input and is sent without validation. The listener must be non-null
     * because both callbacks call it directly.
     */
    public void getaction(int CoursePartId, final OnActionListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        SendActionService sendActionService = retrofit.create(SendActionService.class);
        Observable<GetActionDetailResponse> call = sendActionService.getaction(CoursePartId);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetActionDetailResponse>() {
                    // The Disposable is not stored, so leaving the screen does not stop the
                    // request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetActionDetailResponse getActionDetailResponse) {
                        listener.OnActionSuccess(getActionDetailResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnActionFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Both methods run on the main thread, and OnActionFailure gets the Throwable from onError
     * unchanged.
     */
    public interface OnActionListener {
        void OnActionSuccess(GetActionDetailResponse getactiondetailresponse);

        void OnActionFailure(Throwable e);
    }

}

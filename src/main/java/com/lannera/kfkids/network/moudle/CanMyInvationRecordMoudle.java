/*
 * Loads a page of GetMyInvationRecordResponse for a user from GetMyInvationRecordService and
 * reports it to an OnMyInvationRecordListener. The paging values pass through untouched. The call
 * runs on the io scheduler, and the result is observed on the Android main thread.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.GetMyInvationRecordResponse;
import com.lannera.kfkids.network.service.GetMyInvationRecordService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class CanMyInvationRecordMoudle {

    /**
     * Arguments go to getMyInvationRecord in the same order: UserId, pageIndex, pageSize, isPage.
     * For example, getMyInvationRecord(7, 1, 20, true, l) sends UserId 7, pageIndex 1 and pageSize
     * 20. isPage is only forwarded; nothing here reads it.
     */
    public void getMyInvationRecord(int UserId, int pageIndex, int pageSize, boolean isPage, final OnMyInvationRecordListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonTokenInstance();
        GetMyInvationRecordService getMyInvationRecordService = retrofit.create(GetMyInvationRecordService.class);
        Observable<GetMyInvationRecordResponse> call = getMyInvationRecordService.getMyInvationRecord(UserId, pageIndex, pageSize, isPage);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetMyInvationRecordResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetMyInvationRecordResponse getMyInvationRecordResponse) {
                        listener.OnMyInvationRecordSuccess(getMyInvationRecordResponse);
                    }

                    // Runs once for a failed request, and the listener gets the raw Throwable.
                    @Override
                    public void onError(Throwable e) {
                        listener.OnMyInvationRecordFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface OnMyInvationRecordListener {
        void OnMyInvationRecordSuccess(GetMyInvationRecordResponse getMyInvationRecordResponse);

        void OnMyInvationRecordFailure(Throwable e);
    }

}

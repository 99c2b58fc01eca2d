/*
 * Sends a deleteMsSpaceg request for a SpaceId and UserId through DeleteMsSpacegService. It
 * reports the DeleteMsSpacegResponse, or the error, to an OnDeleteMsSpacegListener. The call runs
 * on the io scheduler, and both callbacks arrive on the Android main thread.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.DeleteMsSpacegResponse;
import com.lannera.kfkids.network.service.DeleteMsSpacegService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class DeleteMsSpacegMoudle {

    /**
     * SpaceId comes before UserId, the same order deleteMsSpaceg takes them. Both are int, so
     * swapping them compiles and sends the wrong ids. The method returns before the server
     * answers.
     */
    public void DeleteMsSpaceg(int SpaceId, int UserId, final OnDeleteMsSpacegListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonTokenInstance();
        DeleteMsSpacegService deleteMsSpacegService = retrofit.create(DeleteMsSpacegService.class);
        Observable<DeleteMsSpacegResponse> call = deleteMsSpacegService.deleteMsSpaceg(SpaceId, UserId);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeleteMsSpacegResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // A response here means the request completed. The body is passed on
                    // unchecked, so any check of its contents is the listener's job.
                    @Override
                    public void onNext(DeleteMsSpacegResponse deleteMsSpacegResponse) {
                        listener.OnDeleteMsSpacegSuccess(deleteMsSpacegResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnDeleteMsSpacegFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface OnDeleteMsSpacegListener {
        void OnDeleteMsSpacegSuccess(DeleteMsSpacegResponse deleteMsSpacegResponse);

        void OnDeleteMsSpacegFailure(Throwable e);
    }

}

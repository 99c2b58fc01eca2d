/*
 * Fetches the GetCommentMsSpaceg result for one id and reports it through
 * OnGetCommentMsSpacegListener. The service proxy comes from the getJsonTokenInstance Retrofit,
 * the request is subscribed on Schedulers.io, and its result is observed on the Android main
 * thread. The module holds no fields, so one instance can serve any number of calls.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.GetCommentResopnse;
import com.lannera.kfkids.network.service.GetCommentService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class GetCommentMoudle{

    public interface OnGetCommentMsSpacegListener {
        void OnGetCommentMsSpacegSuccess(GetCommentResopnse mGetCommentResopnse);

        void OnGetCommentMsSpacegFailure(Throwable e);
    }

    public void getCommentMsSpaceg(int SpacegId, final OnGetCommentMsSpacegListener listener) {
        Retrofit mRetrofit = RetrofitInstance.getJsonTokenInstance();
        GetCommentService mGetCommentService = mRetrofit.create(GetCommentService.class);
        // SpacegId is forwarded unchanged and is not range-checked here, so any int, including
        // zero or a negative, reaches the service.
        mGetCommentService.GetCommentMsSpaceg(SpacegId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetCommentResopnse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetCommentResopnse mGetCommentResopnse) {
                        listener.OnGetCommentMsSpacegSuccess(mGetCommentResopnse);
                    }

                    // An error ends the stream, so no success callback follows a failure callback.
                    @Override
                    public void onError(Throwable e) {
                        listener.OnGetCommentMsSpacegFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
}

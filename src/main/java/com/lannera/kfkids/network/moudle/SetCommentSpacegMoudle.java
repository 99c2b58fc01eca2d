/*
 * Posts a comment for a user on a space entry and passes the server's reply, or the error, to a
 * listener. The call is made on the io scheduler and delivered on the main thread. The module has
 * no fields, so calls do not affect one another.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.SetComentSpacegResponse;
import com.lannera.kfkids.network.service.SetCommentSpacegService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class SetCommentSpacegMoudle {
    public interface OnSetCommentSpacegListener{
        void OnSetCommentSpacegSuccess(SetComentSpacegResponse comentSpacegResponse);
        void OnSetCommentSpacegFailure(Throwable throwable);

    }

    /**
     * commentMsg is sent as given; this method does not check it for null or empty. The listener
     * must be non-null because both callbacks use it directly.
     */
    public void setCommentSpaceg(int userId, int spaceId, String commentMsg, final OnSetCommentSpacegListener listener){
        Retrofit retrofit = RetrofitInstance.getJsonTokenInstance();
        SetCommentSpacegService setCommentSpacegService=retrofit.create(SetCommentSpacegService.class);
        setCommentSpacegService.setComentSpaceg(userId, spaceId, commentMsg).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<SetComentSpacegResponse>() {
                    // The Disposable is dropped, so the call always runs to its end.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SetComentSpacegResponse value) {
                        listener.OnSetCommentSpacegSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnSetCommentSpacegFailure(e);
                    }

                    // Nothing happens on completion; the listener has already had its success call
                    // from onNext.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}

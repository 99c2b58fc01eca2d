/*
 * Sends one comment request for an action and reports the outcome through a callback.
 * actioncomment builds a service from the shared Retrofit instance and runs the call on the io
 * scheduler. It then hands the parsed response, or the error, to an OnActionCommentListener on the
 * Android main thread.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.ActionCommentResopnse;
import com.lannera.kfkids.network.service.ActionCommentService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class ActionCommentMoudle {

    /**
     * Returns at once, before any callback fires. The listener must be non-null because both
     * callbacks call it without a check. UserId, ActionId and CommentMsg go to actionComment in
     * that order; all three are int, so a swapped argument still compiles.
     */
    public void actioncomment(int UserId, int ActionId, int CommentMsg, final OnActionCommentListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonTokenInstance();
        ActionCommentService actionCommentService = retrofit.create(ActionCommentService.class);
        Observable<ActionCommentResopnse> call = actionCommentService.actionComment(UserId, ActionId, CommentMsg);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ActionCommentResopnse>() {
                    // The Disposable is not kept, so this class never cancels the request once it
                    // has started.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ActionCommentResopnse actionCommentResopnse) {
                        listener.OnActionCommentSuccess(actionCommentResopnse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnActionCommentFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface OnActionCommentListener {
        void OnActionCommentSuccess(ActionCommentResopnse actioncommentresopnse);

        void OnActionCommentFailure(Throwable e);
    }

}

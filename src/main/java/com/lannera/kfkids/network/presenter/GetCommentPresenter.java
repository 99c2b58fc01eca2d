/*
 * Requests comments for one space id through GetCommentMoudle and passes the module's answer to
 * the current view. The view reference is read when the callback fires, not when the request is
 * made.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.GetCommentContract;
import com.lannera.kfkids.network.moudle.GetCommentMoudle;
import com.lannera.kfkids.network.reponse.GetCommentResopnse;

public class GetCommentPresenter implements GetCommentContract.Presenter,GetCommentMoudle.OnGetCommentMsSpacegListener{
    private GetCommentContract.View view;
    private GetCommentMoudle module;
    public GetCommentPresenter(GetCommentContract.View view) {
        this.view = view;
        module=new GetCommentMoudle();
    }
    @Override
    public void getGetComment(int SpaceId) {
        // This presenter is the listener, so the result arrives in the two OnGetCommentMsSpaceg
        // callbacks rather than as a return value.
        module.getCommentMsSpaceg(SpaceId, this);
    }

    @Override
    public void attachView(@NonNull GetCommentContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        view=null;
    }

    @Override
    public void OnGetCommentMsSpacegSuccess(GetCommentResopnse getCommentResopnse) {
        if (view != null) view.getGetCommentSuccess(getCommentResopnse);
    }

    @Override
    public void OnGetCommentMsSpacegFailure(Throwable e) {
// A failure after detachView is dropped in the same way as a success.
if (view != null) view.getGetCommentFailure(e);
    }


}

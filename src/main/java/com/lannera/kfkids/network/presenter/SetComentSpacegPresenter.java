/*
 * Hands a user id, a spaceg id and comment text to a SetCommentSpacegMoudle and forwards the
 * module's response or failure to the attached view. The presenter's getCommentSpaceg calls the
 * module's setCommentSpaceg with itself as listener. The results then come back through the two On
 * callbacks, which check that a view is attached.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.SetCommentSpacegContract;
import com.lannera.kfkids.network.moudle.SetCommentSpacegMoudle;
import com.lannera.kfkids.network.reponse.SetComentSpacegResponse;

public class SetComentSpacegPresenter implements SetCommentSpacegContract.Presenter, SetCommentSpacegMoudle.OnSetCommentSpacegListener {
    private SetCommentSpacegContract.View view;
    private SetCommentSpacegMoudle module;

    public SetComentSpacegPresenter(SetCommentSpacegContract.View view) {
        this.view = view;
        module = new SetCommentSpacegMoudle();
    }

    @Override
    public void attachView(@NonNull SetCommentSpacegContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void getCommentSpaceg(int userId, int spacegId, String commentRemark) {
        // commentRemark reaches the module unchanged, including null or empty text; no check is
        // made here.
        module.setCommentSpaceg(userId, spacegId, commentRemark, this);
    }

    @Override
    public void OnSetCommentSpacegSuccess(SetComentSpacegResponse setComentSpacegResponse) {
        // A detached presenter drops the response when it arrives.
        if (view != null) view.getSetCommentSpacegSuccess(setComentSpacegResponse);
    }

    @Override
    public void OnSetCommentSpacegFailure(Throwable throwable) {
        // As with success, a detached presenter discards the throwable.
        if (view != null) view.getSetCommentSpacegFailure(throwable);
    }
}

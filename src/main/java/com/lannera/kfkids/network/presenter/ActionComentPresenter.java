/*
 * Links a view to ActionCommentMoudle. getActioncomment forwards the three ints to the module with
 * the presenter as listener, and each callback is relayed to whichever view is attached when it
 * arrives. The view field is the only state that changes after construction; attachView and
 * detachView swap it.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.ActioncommentContract;
import com.lannera.kfkids.network.moudle.ActionCommentMoudle;
import com.lannera.kfkids.network.reponse.ActionCommentResopnse;

public class ActionComentPresenter implements ActioncommentContract.Presenter, ActionCommentMoudle.OnActionCommentListener {

    private ActioncommentContract.View view;
    private ActionCommentMoudle module;
    /**
     * The view given here is live at once, so a request can be made before any call to attachView.
     */
    public ActionComentPresenter(ActioncommentContract.View view){
        this.view=view;
        module = new ActionCommentMoudle();
    }


    @Override
    public void getActioncomment(int UserId, int ActionId, int CommentMsg) {
        module.actioncomment(UserId, ActionId, CommentMsg, this);
    }

    @Override
    public void attachView(@NonNull ActioncommentContract.View view) {
      this.view=view;
    }

    @Override
    public void detachView() {
      view = null;
    }

    /**
     * Runs on the main thread and skips a detached view.
     */
    @Override
    public void OnActionCommentSuccess(ActionCommentResopnse actionCommentResopnse) {
      if (view != null) view.getActioncommentSuccess(actionCommentResopnse);
    }

    @Override
    public void OnActionCommentFailure(Throwable throwable) {
      // Failures get the same null check, so an error after detachView is not shown anywhere.
      if (view != null) view.getActioncommentFailure(throwable);
    }
}

/*
 * Pairs a View that receives an ActionCommentResopnse or a Throwable with a Presenter bound to
 * that View, which requests comments by user id, courseaction_id and page.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.ActionCommentResopnse;

public interface ActioncommentContract {
    interface View extends BaseView{
        void getActioncommentSuccess(ActionCommentResopnse actionCommentResopnse);
        void getActioncommentFailure(Throwable e);

    }
    interface Presenter extends BasePresenter<ActioncommentContract.View>{
        void getActioncomment(int userid,int courseaction_id,int page);
    }


}

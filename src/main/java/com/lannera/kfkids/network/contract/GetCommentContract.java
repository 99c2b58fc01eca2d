/*
 * Defines a View handed a GetCommentResopnse or a Throwable and a Presenter bound to it;
 * getGetComment takes one id, and the callbacks repeat the Get prefix.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.GetCommentResopnse;

public interface GetCommentContract {
    interface View extends BaseView{
        void getGetCommentSuccess(GetCommentResopnse getCommentResopnse  );
        void getGetCommentFailure(Throwable e);

    }
    interface Presenter extends BasePresenter<GetCommentContract.View>{
        void getGetComment(int id);
    }
}

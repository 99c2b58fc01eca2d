/*
 * A View receiving a SetComentSpacegResponse, spelled with one m, or a Throwable, and a Presenter
 * bound to it whose getCommentSpaceg takes user id, messageId and the content String.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.SetComentSpacegResponse;

public interface SetCommentSpacegContract {
    interface View extends BaseView{
        void getSetCommentSpacegSuccess(SetComentSpacegResponse setComentSpacegResponse  );
        void getSetCommentSpacegFailure(Throwable e);

    }
    interface Presenter extends BasePresenter <SetCommentSpacegContract.View>{
        void getCommentSpaceg(int userid,int messageId,String content);
    }
}

/*
 * Defines a View receiving a DeleteMsSpacegResponse or a Throwable and a Presenter bound to it;
 * the request names its target by both a user id and an id.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.DeleteMsSpacegResponse;

public interface DeleteMsSpacegContract {
    interface View extends BaseView{
        void getDeleteMsSpacegSuccess(DeleteMsSpacegResponse deleteMsSpacegResponse);
        void getDeleteMsSpacegFailure(Throwable e);

    }
    interface Presenter extends BasePresenter<DeleteMsSpacegContract.View>{
        void getDeleteMsSpaceg(int userid ,int id);
    }
}

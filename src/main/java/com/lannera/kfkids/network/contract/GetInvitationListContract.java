/*
 * A View given a GetInvitationListResponse or a Throwable, and a Presenter bound to it that pages
 * the result by user id, page and pagesize, with no showdialog flag.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.GetInvitationListResponse;

public interface GetInvitationListContract {
    interface View extends BaseView{
        void getGetInvitationListSuccess(GetInvitationListResponse getInvitationListResponse );
        void getGetInvitationListFailure(Throwable e);

    }
    interface Presenter extends BasePresenter<GetInvitationListContract.View>{
        void getGetInvitationList(int userid,int page,int pagesize);
    }
}

/*
 * Fetches one page of a user's invitation list through GetInvitationListMoudle and relays the
 * result to the attached view. The constructor creates a single module that every request reuses.
 * Callbacks use whichever view is set when they fire.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.GetInvitationListContract;
import com.lannera.kfkids.network.moudle.GetInvitationListMoudle;
import com.lannera.kfkids.network.reponse.GetInvitationListResponse;

public class GetInvitationListPresenter implements GetInvitationListContract.Presenter,GetInvitationListMoudle.OnGetInvitationListListener{
    private GetInvitationListContract.View view;
    private GetInvitationListMoudle module;
    public GetInvitationListPresenter(GetInvitationListContract.View view) {
        this.view = view;
        module=new GetInvitationListMoudle();
    }

    @Override
    public void attachView(@NonNull GetInvitationListContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        view=null;
    }

    @Override
    public void getGetInvitationList(int UserId, int pageIndex, int pageSize) {
        // The argument order here is user id, page index, page size, unlike the paging-first order
        // of some other presenters.
        module.getInvitationList(UserId,pageIndex,pageSize,this);
    }
    @Override
    public void OnGetInvitationListSuccess(GetInvitationListResponse getInvitationListResponse) {
        if (view != null) view.getGetInvitationListSuccess(getInvitationListResponse);
    }

    @Override
    public void OnGetInvitationListFailure(Throwable e) {
if (view != null) view.getGetInvitationListFailure(e);
    }

}

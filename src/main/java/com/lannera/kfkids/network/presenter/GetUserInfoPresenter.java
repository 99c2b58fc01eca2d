/*
 * Fetches user info for a numeric uid through GetuserinfoMoudle and relays the response or error
 * to the attached view. The constructor or attachView sets the view, and detachView clears it.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.GetuserinfoContract;
import com.lannera.kfkids.network.moudle.GetuserinfoMoudle;
import com.lannera.kfkids.network.reponse.GetUserInfoResponse;

public class GetUserInfoPresenter implements GetuserinfoContract.Presenter,GetuserinfoMoudle.OnGetUserinfoListener{
    private GetuserinfoContract.View view;
    private GetuserinfoMoudle module;

    public GetUserInfoPresenter(GetuserinfoContract.View view) {
        this.view = view;
        module=new GetuserinfoMoudle();
    }

    @Override
    public void attachView(@NonNull GetuserinfoContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        view=null;
    }

    @Override
    public void getuserinfo(int uid) {
        // The uid goes to the module with this presenter as the listener, so the answer comes back
        // in OnUserinfoSuccess or OnUserinfoFailure.
        module.getuserinfo(uid, this);
    }

    @Override
    public void OnUserinfoSuccess(GetUserInfoResponse userInfoResponse) {
        if (view != null) view.getuserinfoSuccess(userInfoResponse);
    }

    @Override
    public void OnUserinfoFailure(Throwable e) {
        if (view != null) view.getuserinfoFailure(e);
    }
}

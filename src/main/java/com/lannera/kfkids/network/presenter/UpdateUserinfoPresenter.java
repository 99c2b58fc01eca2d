/*
 * Forwards a UserInfoRequest to an UpdateUserinfoModule and relays the resulting UserInfoReponse
 * or Throwable to the attached view. The constructor builds the module and stores the first view.
 * attachView and detachView then replace or clear that view, and OnUpdateSuccess and
 * OnUpdateFailure forward only when it is set.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.UpdateUserinfoContract;
import com.lannera.kfkids.network.moudle.UpdateUserinfoModule;
import com.lannera.kfkids.network.reponse.UserInfoReponse;
import com.lannera.kfkids.network.request.UserInfoRequest;

public class UpdateUserinfoPresenter implements UpdateUserinfoContract.Presenter, UpdateUserinfoModule.OnUpdateListener {
    private UpdateUserinfoContract.View view;
    private UpdateUserinfoModule module;

    public UpdateUserinfoPresenter(UpdateUserinfoContract.View view) {
        this.view = view;
        this.module = new UpdateUserinfoModule();
    }

    @Override
    public void attachView(@NonNull UpdateUserinfoContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void UpdateUserinfo(UserInfoRequest userInfoRequest) {
        // The presenter is registered as the OnUpdateListener for this call, so the module's
        // outcome reaches the two callbacks below.
        module.updateUserinfo(userInfoRequest, this);
    }

    @Override
    public void OnUpdateSuccess(UserInfoReponse userInfoReponse) {
        // After detachView, view is null and the result is dropped.
        if (view != null) view.UpdateUserinfoSuccess(userInfoReponse);
    }

    @Override
    public void OnUpdateFailure(Throwable throwable) {
        // A failure that arrives with no view attached is dropped.
        if (view != null) view.UpdateUserinfoFailure(throwable);
    }
}

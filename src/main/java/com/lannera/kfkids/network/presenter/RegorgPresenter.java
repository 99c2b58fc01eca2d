/*
 * Sends a RegOrgRequest through a RegorgModule and forwards the module's RegorRGResponse or
 * Throwable to the attached view. The presenter passes itself as the listener, so both outcomes
 * return through OnRegorgSuccess and OnRegorgFailure. Those callbacks read the view field that
 * attachView replaces and detachView nulls.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.RegorgContract;
import com.lannera.kfkids.network.moudle.RegorgModule;
import com.lannera.kfkids.network.reponse.RegorRGResponse;
import com.lannera.kfkids.network.request.RegOrgRequest;

public class RegorgPresenter implements RegorgContract.Presenter, RegorgModule.OnRegorgListener {
    private RegorgContract.View view;
    private RegorgModule module;

    public RegorgPresenter(RegorgContract.View view) {
        this.view = view;
        this.module = new RegorgModule();
    }

    @Override
    public void Regorg(RegOrgRequest regOrgRequest) {
        // The request object is handed to the module as is; this presenter keeps no reference to
        // it.
        module.Regorg(regOrgRequest, this);
    }

    @Override
    public void attachView(@NonNull RegorgContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void OnRegorgSuccess(RegorRGResponse regorRGResponse) {
        // Dropped if the view was detached, since view is then null.
        if (view != null) view.RegorgSuccess(regorRGResponse);
    }

    @Override
    public void OnRegorgFailure(Throwable throwable) {
        if (view != null) view.RegorgFailure(throwable);
    }
}

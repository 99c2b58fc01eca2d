/*
 * Submits a SendMsSpacegRequest through a SendmsgModule and passes the module's response or error
 * on to the attached view. Only one view is held at a time: attachView overwrites it, detachView
 * clears it, and both callbacks check for null before forwarding.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.SendmsgContract;
import com.lannera.kfkids.network.moudle.SendmsgModule;
import com.lannera.kfkids.network.reponse.SendMsSpacegResponse;
import com.lannera.kfkids.network.request.SendMsSpacegRequest;

public class SendmsgPresenter implements SendmsgContract.Presenter, SendmsgModule.OnsendmsgListener {
    private SendmsgContract.View view;
    private SendmsgModule module;

    public SendmsgPresenter(SendmsgContract.View view) {
        this.view = view;
        this.module = new SendmsgModule();
    }

    @Override
    public void attachView(@NonNull SendmsgContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void Sendmsg(SendMsSpacegRequest sendMsSpacegRequest) {
        // The module reports back through OnsendmsgSuccess or OnsendmsgFailure because this
        // presenter is given as the listener.
        module.sendmsg(sendMsSpacegRequest, this);
    }

    @Override
    public void OnsendmsgSuccess(SendMsSpacegResponse sendMsSpacegResponse) {
        // After detachView, view is null and the result is dropped.
        if (view != null) view.SendmsgSuccess(sendMsSpacegResponse);
    }

    @Override
    public void OnsendmsgFailure(Throwable throwable) {
        // With no view attached, the failure is discarded silently rather than rethrown.
        if (view != null) view.SendmsgFailure(throwable);
    }
}

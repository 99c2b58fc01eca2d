/*
 * Sends a mobile number to SendSmsMoudle and relays the module's reply to the attached view. The
 * view field is the only state, so detachView is what keeps a late reply from reaching a view that
 * was detached.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.GetSmsContract;
import com.lannera.kfkids.network.moudle.SendSmsMoudle;
import com.lannera.kfkids.network.reponse.SendSmsReponse;

public class GetSmsPresenter implements GetSmsContract.Presenter,SendSmsMoudle.OnSendSmsListener{
    private GetSmsContract.View view;
    private SendSmsMoudle module;
    public GetSmsPresenter(GetSmsContract.View view) {
        this.view = view;
        module=new SendSmsMoudle();
    }

    @Override
    public void getsms(String mobile) {
        // The mobile string is forwarded without any check here, so an empty or null value reaches
        // the module as is.
        module.sendsmd(mobile, this);
    }

    @Override
    public void attachView(@NonNull GetSmsContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        view=null;
    }

    @Override
    public void OnSendSmsSuccess(SendSmsReponse sendSmsReponse) {
        if (view != null) view.getsmsSuccess(sendSmsReponse);
    }

    @Override
    public void OnSendSmsFailure(Throwable e) {
if (view != null) view.getsmsFailure(e);
    }


}

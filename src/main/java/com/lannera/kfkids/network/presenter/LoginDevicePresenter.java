/*
 * Sends a ResigtORLoginRequest to LoginDeviceModule and relays the RegistORLoginReponse or error
 * to the attached view. The constructor creates the module once. attachView and detachView decide
 * which view, if any, receives later results.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.LoginDeviceContract;
import com.lannera.kfkids.network.moudle.LoginDeviceModule;
import com.lannera.kfkids.network.reponse.RegistORLoginReponse;
import com.lannera.kfkids.network.request.ResigtORLoginRequest;

public class LoginDevicePresenter implements LoginDeviceContract.Presenter,LoginDeviceModule.OnLoginListener{
    private LoginDeviceContract.View view;
    private LoginDeviceModule module;

    public LoginDevicePresenter(LoginDeviceContract.View view) {
        this.view = view;
        module=new LoginDeviceModule();
    }
    @Override
    public void registorloginDevice(ResigtORLoginRequest resigtORLoginRequest) {
        // The request object goes through unchanged, with this presenter as the listener.
        module.loginDevice(resigtORLoginRequest, this);
    }
    @Override
    public void attachView(@NonNull LoginDeviceContract.View view) {
        this.view=view;
    }
    @Override
    public void detachView() {
        view=null;
    }
    @Override
    public void OnLoginSuccess(RegistORLoginReponse registORLoginReponse) {
        // If the view was detached before the reply, the login response is dropped and nothing is
        // shown.
        if (view != null) view.registorloginSuccess(registORLoginReponse);
    }

    @Override
    public void OnLoginFailure(Throwable e) {
        if (view != null) view.registorloginFailure(e);
    }

}

/*
 * Passes a login code to WXloginMoudle and forwards the result, a RegistORLoginReponse, to the
 * attached view. LoginDevicePresenter uses the same response type.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.WXloginContract;
import com.lannera.kfkids.network.moudle.WXloginMoudle;
import com.lannera.kfkids.network.reponse.RegistORLoginReponse;

public class GetWXloginPresenter implements WXloginContract.Presenter,WXloginMoudle.OnWXloginListener{
    private WXloginContract.View view;
    private WXloginMoudle module;
    public GetWXloginPresenter(WXloginContract.View view) {
        this.view = view;
        module=new WXloginMoudle();
    }
    @Override
    public void getWXlogin(String code) {
        // The code string is forwarded unchanged; this presenter does no check on it.
        module.wxlogin(code, this);
    }
    @Override
    public void attachView(@NonNull WXloginContract.View view) {
        this.view=view;
    }
    @Override
    public void detachView() {
        view=null;
    }
    @Override
    public void OnWXloginSuccess(RegistORLoginReponse registORLoginReponse) {
        if (view != null) view.getWXloginSuccess(registORLoginReponse);
    }
    @Override
    public void OnWXloginFailure(Throwable e) {
// With no view attached, a failed login is dropped silently.
if (view != null) view.getWXloginFailure(e);
    }


}

/*
 * A View handed a RegistORLoginReponse or a Throwable, and a Presenter bound to it taking a
 * ResigtORLoginRequest; WXloginContract delivers the same RegistORLoginReponse type but takes a
 * code String instead.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.RegistORLoginReponse;
import com.lannera.kfkids.network.request.ResigtORLoginRequest;

public interface LoginDeviceContract {
    interface View extends BaseView{
        void registorloginSuccess(RegistORLoginReponse registORLoginReponse);
        void registorloginFailure(Throwable e);

    }
    interface Presenter extends BasePresenter<LoginDeviceContract.View>{
        void registorloginDevice(ResigtORLoginRequest resigtORLoginRequest);
    }
}

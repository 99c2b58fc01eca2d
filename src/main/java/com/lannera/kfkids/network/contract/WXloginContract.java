/*
 * Defines a View receiving a RegistORLoginReponse or a Throwable and a Presenter bound to it whose
 * getWXlogin takes a single code String.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.RegistORLoginReponse;

public interface WXloginContract {
    interface View extends BaseView{
        void getWXloginSuccess(RegistORLoginReponse registORLoginReponse);
        void getWXloginFailure(Throwable e);

    }
    interface Presenter extends BasePresenter<WXloginContract.View>{
        void getWXlogin(String code);
    }
}

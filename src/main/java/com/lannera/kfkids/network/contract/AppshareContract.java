/*
 * Defines a View receiving an AppShareResponse on success or a Throwable on failure, and a
 * Presenter bound to that View that asks for it per user id.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.AppShareResponse;

public interface AppshareContract {
    interface View extends BaseView{
        void getAppshareSuccess(AppShareResponse appShareResponse);
        void getAppshareFailure(Throwable e);
    }
    interface Presenter extends BasePresenter<AppshareContract.View>{
        void getAppshare(int userid);
    }
}

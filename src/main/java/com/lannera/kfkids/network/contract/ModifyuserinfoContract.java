/*
 * Pairs a View receiving a ModifyUserinfoReponse or a Throwable with a Presenter bound to that
 * View. The Presenter takes a single ModifyUserinfoRequest; UpdateUserinfoContract is a separate
 * pair using UserInfoRequest and UserInfoReponse instead.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.ModifyUserinfoReponse;
import com.lannera.kfkids.network.request.ModifyUserinfoRequest;

public interface ModifyuserinfoContract {
    interface View extends BaseView{
        void ModifyuserinfoSuccess(ModifyUserinfoReponse modifyUserinfoReponse);
        void ModifyuserinfoFailure(Throwable e);

    }
    interface Presenter extends BasePresenter<ModifyuserinfoContract.View>{
        /**
         * Sends the edited profile; the answer comes to ModifyuserinfoSuccess or ModifyuserinfoFailure.
         */
        void Modifyuserinfo(ModifyUserinfoRequest modifyUserinfoRequest);
    }
}

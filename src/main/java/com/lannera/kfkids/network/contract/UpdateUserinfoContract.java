/*
 * Pairs a View given a UserInfoReponse or a Throwable with a Presenter bound to it whose
 * UpdateUserinfo takes one UserInfoRequest, separate from the ModifyUserinfoRequest pair.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.UserInfoReponse;
import com.lannera.kfkids.network.request.UserInfoRequest;

public interface UpdateUserinfoContract {
    interface View extends BaseView{
        void UpdateUserinfoSuccess(UserInfoReponse userInfoReponse);
        void UpdateUserinfoFailure(Throwable e);

    }
    interface Presenter extends BasePresenter<UpdateUserinfoContract.View>{
        void UpdateUserinfo(UserInfoRequest userInfoRequest);
    }
}

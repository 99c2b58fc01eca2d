/*
 * A View given a GetUserInfoResponse or a Throwable, and a Presenter bound to that View that
 * fetches it by user id alone.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.GetUserInfoResponse;

public interface GetuserinfoContract {
    interface View extends BaseView{
        void getuserinfoSuccess(GetUserInfoResponse getUserInfoResponse);
        void getuserinfoFailure(Throwable e);

    }
    interface Presenter extends BasePresenter<GetuserinfoContract.View>{
        void getuserinfo(int userid);
    }
}

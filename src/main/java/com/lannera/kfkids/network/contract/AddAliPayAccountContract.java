/*
 * Declares a View that is handed either an AddaliaccountResponse or the Throwable that ended the
 * call, and a Presenter typed to that View whose only request takes a whole
 * AddAliPayAccountRequest.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.AddaliaccountResponse;
import com.lannera.kfkids.network.request.AddAliPayAccountRequest;

public interface AddAliPayAccountContract {
    interface View extends BaseView{
        void AddAliPayAccountSuccess(AddaliaccountResponse addaliaccountResponse);
        void AddAliPayAccountFailure(Throwable e);

    }
    interface Presenter extends BasePresenter<AddAliPayAccountContract.View>{
        void AddAliPayAccount(AddAliPayAccountRequest addAliPayAccountRequest);
    }
}

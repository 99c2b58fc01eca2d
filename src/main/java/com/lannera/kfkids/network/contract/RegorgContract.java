/*
 * A View receiving a RegorRGResponse or a Throwable, and a Presenter bound to it whose Regorg call
 * takes a whole RegOrgRequest object as its only argument.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.RegorRGResponse;
import com.lannera.kfkids.network.request.RegOrgRequest;

public interface RegorgContract {
    interface View extends BaseView{
        void RegorgSuccess(RegorRGResponse regorRGResponse);
        void RegorgFailure(Throwable e);

    }
    interface Presenter extends BasePresenter<RegorgContract.View>{
        void Regorg(RegOrgRequest regOrgRequest);
    }
}

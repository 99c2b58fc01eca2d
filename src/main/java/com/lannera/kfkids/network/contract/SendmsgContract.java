/*
 * Pairs a View taking a SendMsSpacegResponse or a Throwable with a Presenter bound to it; Sendmsg
 * takes one SendMsSpacegRequest, while DeleteMsSpacegContract uses plain ids instead.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.SendMsSpacegResponse;
import com.lannera.kfkids.network.request.SendMsSpacegRequest;

public interface SendmsgContract {
    interface View extends BaseView{
        void SendmsgSuccess(SendMsSpacegResponse sendMsSpacegResponse);
        void SendmsgFailure(Throwable e);

    }
    interface Presenter extends BasePresenter<SendmsgContract.View>{
        void Sendmsg(SendMsSpacegRequest sendMsSpacegRequest);
    }
}

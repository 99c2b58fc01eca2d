/*
 * Pairs a View receiving an ImproveInformationResponse or a Throwable with a Presenter bound to
 * it; Improve takes a whole ImproveInformationRequest, so its inputs are whatever that object
 * carries.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.ImproveInformationResponse;
import com.lannera.kfkids.network.request.ImproveInformationRequest;

public interface ImproveContract {
    interface View extends BaseView{
        void ImproveSuccess(ImproveInformationResponse improveInformationResponse);
        void ImproveFailure(Throwable e);

    }
    interface Presenter extends BasePresenter<ImproveContract.View>{
        void Improve(ImproveInformationRequest improveInformationRequest);
    }
}

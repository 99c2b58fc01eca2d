/*
 * Sends an ImproveInformationRequest to ImproveModule and relays the ImproveInformationResponse or
 * error to the attached view. The caller builds the request object. This presenter only passes it
 * along and holds no state besides the view and the module.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.ImproveContract;
import com.lannera.kfkids.network.moudle.ImproveModule;
import com.lannera.kfkids.network.reponse.ImproveInformationResponse;
import com.lannera.kfkids.network.request.ImproveInformationRequest;

public class ImprovePresenter implements ImproveContract.Presenter,ImproveModule.OnimproveListener{
    private ImproveContract.View view;
    private ImproveModule module;
    public ImprovePresenter(ImproveContract.View view) {
        this.view = view;
        module=new ImproveModule();
    }
    @Override
    public void attachView(@NonNull ImproveContract.View view) {
        this.view=view;
    }
    @Override
    public void detachView() {
        view=null;
    }
    @Override
    public void Improve(ImproveInformationRequest improveInformationRequest) {
        // The request is handed over as is, and the outcome comes back in OnimproveSuccess or
        // OnimproveFailure.
        module.improve(improveInformationRequest,this);
    }
    @Override
    public void OnimproveSuccess(ImproveInformationResponse improveInformationResponse) {
        if (view != null) view.ImproveSuccess(improveInformationResponse);
    }
    @Override
    public void OnimproveFailure(Throwable e) {
if (view != null) view.ImproveFailure(e);
    }


}

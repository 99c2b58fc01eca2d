/*
 * Passes an AddAliPayAccountRequest from the view to AddAliPayAccountModule and routes the result
 * back. The presenter is its own module listener. Results therefore arrive through its two
 * callbacks and go to the view held at that time, which need not be the view that sent the
 * request.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.AddAliPayAccountContract;
import com.lannera.kfkids.network.moudle.AddAliPayAccountModule;
import com.lannera.kfkids.network.reponse.AddaliaccountResponse;
import com.lannera.kfkids.network.request.AddAliPayAccountRequest;

public class AddAliPayAccountPresenter implements AddAliPayAccountContract.Presenter,AddAliPayAccountModule.OnAddAliPayAccountListener {
    private AddAliPayAccountContract.View view;
    private AddAliPayAccountModule module;
    public AddAliPayAccountPresenter(AddAliPayAccountContract.View view){
        this.view=view;
        module = new AddAliPayAccountModule();
    }


    @Override
    public void AddAliPayAccount(AddAliPayAccountRequest request) {
       // The request object is passed on without being checked here.
       module.AddAliPayAccount(request,this);
    }

    @Override
    public void attachView(@NonNull AddAliPayAccountContract.View view) {
       this.view = view;
    }

    @Override
    public void detachView() {
         this.view = null;
    }

    /**
     * A result that arrives after detachView is dropped.
     */
    @Override
    public void OnAddAliPayAccountSuccess(AddaliaccountResponse addaliaccountResponse) {
        if (view != null) view.AddAliPayAccountSuccess(addaliaccountResponse);
    }

    /**
     * Uses the same null check as the success path, so a failure after detachView is dropped.
     */
    @Override
    public void OnAddAliPayAccountFailure(Throwable throwable) {
         if (view != null) view.AddAliPayAccountFailure(throwable);
    }
}

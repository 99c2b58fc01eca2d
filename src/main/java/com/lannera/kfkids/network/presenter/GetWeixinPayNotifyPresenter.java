/*
 * Requests pay-notify data from GetWeixinPayNotifyModule with no arguments and hands the response
 * or error to the view's show methods. The view field links the request side to the callbacks.
 * detachView clears it, so any answer that arrives afterwards is ignored.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.GetWeixinPayNotifyContract;
import com.lannera.kfkids.network.moudle.GetWeixinPayNotifyModule;
import com.lannera.kfkids.network.reponse.WeixinPayNotifyResponse;

public class GetWeixinPayNotifyPresenter implements GetWeixinPayNotifyContract.Presenter,GetWeixinPayNotifyModule.OnWeixinPayNotifyListener{
    private GetWeixinPayNotifyContract.View view;
    private GetWeixinPayNotifyModule module;

    public GetWeixinPayNotifyPresenter(GetWeixinPayNotifyContract.View view) {
        this.view = view;
        module=new GetWeixinPayNotifyModule();
    }

    @Override
    public void attachView(@NonNull GetWeixinPayNotifyContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        view=null;
    }

    @Override
    public void getWeixinPayNotify() {
        // No order or user id is passed from here, so what the request covers is decided inside
        // the module.
        module.getWeixinPayNotify(this);
    }

    @Override
    public void OnWeixinPayNotifySuccess(WeixinPayNotifyResponse weixinPayNotifyResponse) {
        if (view != null) view.showWeixinPayNotifySuccess(weixinPayNotifyResponse);
    }

    @Override
    public void OnWeixinPayNotifyFailure(Throwable e) {
        if (view != null) view.showWeixinPayNotifyFailure(e);
    }
}

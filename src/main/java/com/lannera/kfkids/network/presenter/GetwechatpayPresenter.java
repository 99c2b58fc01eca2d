/*
 * Sends a user id and course id to GetWechatpayMoudle and relays its CreatWechatOrdermResponse or
 * error to the attached view. It has the same shape as GetalipayPresenter and differs only in
 * module, response type and view method names.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.GetWechatpayContract;
import com.lannera.kfkids.network.moudle.GetWechatpayMoudle;
import com.lannera.kfkids.network.reponse.CreatWechatOrdermResponse;

public class GetwechatpayPresenter implements GetWechatpayContract.Presenter,GetWechatpayMoudle.OnGetWechatpayListener{
    private GetWechatpayContract.View view;
    private GetWechatpayMoudle module;
    public GetwechatpayPresenter(GetWechatpayContract.View view) {
        this.view = view;
        module=new GetWechatpayMoudle();
    }

    @Override
    public void getWechatpayDevice(int UserId, int CourseId) {
        // The argument order is user id then course id, and this presenter is the listener for the
        // reply.
        module.getWechatpayinfo(UserId, CourseId, this);
    }

    @Override
    public void attachView(@NonNull GetWechatpayContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        view=null;
    }

    @Override
    public void OnWechatpaySuccess(CreatWechatOrdermResponse creatWechatOrdermResponse) {
        if (view != null) view.getWechatpaySuccess(creatWechatOrdermResponse);
    }

    @Override
    public void OnWechatpayFailure(Throwable e) {
// A failure with no view attached is dropped.
if (view != null) view.getWechatpayFailure(e);
    }


}

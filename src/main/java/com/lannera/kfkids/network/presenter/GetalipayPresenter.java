/*
 * Sends a user id and course id to GetAlipayMoudle and forwards its CreatAlipayOrdermResponse or
 * error to the attached view. The view field is read when the callback fires, so an attachView
 * before the reply redirects it and a detachView drops it.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.GetalipayContract;
import com.lannera.kfkids.network.moudle.GetAlipayMoudle;
import com.lannera.kfkids.network.reponse.CreatAlipayOrdermResponse;

public class GetalipayPresenter implements GetalipayContract.Presenter,GetAlipayMoudle.OnGetAlipayinfoListener{
    private GetalipayContract.View view;
    private GetAlipayMoudle module;
    public GetalipayPresenter(GetalipayContract.View view) {
        this.view = view;
        module=new GetAlipayMoudle();
    }

    @Override
    public void getalipayDevice(int UserId, int CourseId) {
        // Both ids go through in the order user then course, followed by this presenter as the
        // listener.
        module.getalipayinfo(UserId, CourseId, this);
    }

    @Override
    public void attachView(@NonNull GetalipayContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        view=null;
    }

    @Override
    public void OnAlipaySuccess(CreatAlipayOrdermResponse creatAlipayOrdermResponse) {
        if (view != null) view.getalipaySuccess(creatAlipayOrdermResponse);
    }

    @Override
    public void OnAlipayFailure(Throwable e) {
if (view != null) view.getalipayFailure(e);
    }


}

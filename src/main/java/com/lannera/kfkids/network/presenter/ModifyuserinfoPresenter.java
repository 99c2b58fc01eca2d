/*
 * Relays a user-info modification request from a view to a ModifyUserinfoModule and sends the
 * module's success or failure back to whichever view is attached at that moment. The presenter
 * registers itself as the module's listener on each call. attachView and detachView swap the
 * single view field that both callbacks read.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.ModifyuserinfoContract;
import com.lannera.kfkids.network.moudle.ModifyUserinfoModule;
import com.lannera.kfkids.network.reponse.ModifyUserinfoReponse;
import com.lannera.kfkids.network.request.ModifyUserinfoRequest;

public class ModifyuserinfoPresenter implements ModifyuserinfoContract.Presenter, ModifyUserinfoModule.OnmodifyuserinfoListener {
    private ModifyuserinfoContract.View view;
    /**
     * Created once in the constructor, so every request made by this presenter goes through the
     * same module instance.
     */
    private ModifyUserinfoModule module;

    public ModifyuserinfoPresenter(ModifyuserinfoContract.View view) {
        this.view = view;
        this.module = new ModifyUserinfoModule();
    }

    @Override
    public void Modifyuserinfo(ModifyUserinfoRequest modifyUserinfoRequest) {
        // Passing this as the listener is what makes the module's result land in
        // OnmodifyuserinfoSuccess or OnmodifyuserinfoFailure below.
        module.modifyuserinfo(modifyUserinfoRequest, this);
    }

    @Override
    public void attachView(@NonNull ModifyuserinfoContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void OnmodifyuserinfoSuccess(ModifyUserinfoReponse modifyUserinfoReponse) {
        // A result arriving after detachView is dropped.
        if (view != null) view.ModifyuserinfoSuccess(modifyUserinfoReponse);
    }

    @Override
    public void OnmodifyuserinfoFailure(Throwable throwable) {
        // A null view drops the throwable here rather than throwing.
        if (view != null) view.ModifyuserinfoFailure(throwable);
    }
}

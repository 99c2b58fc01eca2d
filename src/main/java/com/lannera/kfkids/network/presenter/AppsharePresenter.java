/*
 * Requests share data for a user through AppShareMoudle and relays the answer to the attached
 * view. The presenter acts as the module's listener, and the view field can be swapped or cleared
 * while a call is in flight.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.AppshareContract;
import com.lannera.kfkids.network.moudle.AppShareMoudle;
import com.lannera.kfkids.network.reponse.AppShareResponse;

public class AppsharePresenter implements AppshareContract.Presenter, AppShareMoudle.OnAppshareListener {
    private AppshareContract.View view;
    private AppShareMoudle module;

    public AppsharePresenter(AppshareContract.View view){
        this.view=view;
        module = new AppShareMoudle();
    }


    @Override
    public void getAppshare(int userId) {
     module.appshare(userId, this);
    }

    @Override
    public void attachView(@NonNull AppshareContract.View view) {
        this.view=view;
    }

    /**
     * Only the view is cleared. The module call keeps running, and its result is dropped by the
     * checks below.
     */
    @Override
    public void detachView() {
      this.view = null;
    }

    /**
     * The null check covers a result that arrives after detachView.
     */
    @Override
    public void OnAppshareSuccess(AppShareResponse appShareResponse) {
      if (view != null) view.getAppshareSuccess(appShareResponse);
    }

    @Override
    public void OnAppshareFailure(Throwable throwable) {
      if (view != null) view.getAppshareFailure(throwable);
    }
}

/*
 * Fetches action details for a course part through GetActionMoudle and relays them to the attached
 * view. The presenter registers itself as the module's listener, and the view field decides where
 * results go.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.GetActionContract;
import com.lannera.kfkids.network.moudle.GetActionMoudle;
import com.lannera.kfkids.network.reponse.GetActionDetailResponse;

public class GetActionPresenter implements GetActionContract.Presenter, GetActionMoudle.OnActionListener {
    private GetActionContract.View view;
    private GetActionMoudle module;
    public GetActionPresenter(GetActionContract.View view){
       this.view=view;
       module = new GetActionMoudle();
    }

    @Override
    public void getaction(int CoursePartId) {
       // CoursePartId is passed unchanged; no check is made here.
       module.getaction(CoursePartId, this);
    }

    @Override
    public void attachView(@NonNull GetActionContract.View view) {
      this.view=view;
    }

    /**
     * Clearing the view does not stop the request; the callbacks just skip delivery.
     */
    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * Runs on the main thread and skips a detached view.
     */
    @Override
    public void OnActionSuccess(GetActionDetailResponse getActionDetailResponse) {
       if (view != null) view.getactionSuccess(getActionDetailResponse);
    }

    @Override
    public void OnActionFailure(Throwable throwable) {
      if (view != null) view.getactionFailure(throwable);
    }
}

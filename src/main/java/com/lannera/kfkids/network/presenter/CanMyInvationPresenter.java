/*
 * Loads a page of a user's invitation records through CanMyInvationRecordMoudle and shows it on
 * the attached view. The presenter is its own listener. The view reference is the only state that
 * changes, and the callbacks read it when a result arrives.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.CanMyInvationRecordContract;
import com.lannera.kfkids.network.moudle.CanMyInvationRecordMoudle;
import com.lannera.kfkids.network.reponse.GetMyInvationRecordResponse;

public class CanMyInvationPresenter implements CanMyInvationRecordContract.Presenter, CanMyInvationRecordMoudle.OnMyInvationRecordListener {
    private CanMyInvationRecordContract.View view;
    private CanMyInvationRecordMoudle module;
    public CanMyInvationPresenter(CanMyInvationRecordContract.View view){
       this.view=view;
       module = new CanMyInvationRecordMoudle();
    }
    /**
     * Replacing the view here redirects any pending result to the new one.
     */
    @Override
    public void attachView(@NonNull CanMyInvationRecordContract.View view) {
       this.view = view;
    }

    @Override
    public void detachView() {
      this.view = null;
    }

    @Override
    public void getMyInvationRecord(int userId, int pageIndex, int pageSize, boolean ispage) {
       // The paging values and the ispage flag go to the module unchanged. For example, pageIndex
       // 2 and pageSize 10 are sent exactly as given, with no bounds check here.
       module.getMyInvationRecord(userId, pageIndex, pageSize, ispage, this);
    }

    /**
     * Both callbacks run on the main thread and skip a detached view.
     */
    @Override
    public void OnMyInvationRecordSuccess(GetMyInvationRecordResponse getMyInvationRecordResponse) {
      if (view != null) view.getCanMyInvationRecordSuccess(getMyInvationRecordResponse);
    }

    @Override
    public void OnMyInvationRecordFailure(Throwable throwable) {
         if (view != null) view.getCanMyInvationRecordFailure(throwable);
    }
}

/*
 * Loads a user's account list through AliAccountMoudle and shows the result on the attached view.
 * The presenter registers itself as the module's listener. The view field, set by the constructor
 * and by attachView and cleared by detachView, decides who receives the result.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.AliaccountListContract;
import com.lannera.kfkids.network.moudle.AliAccountMoudle;
import com.lannera.kfkids.network.reponse.AliAccountListReponse;

public class AliaccountPresenter implements AliaccountListContract.Presenter, AliAccountMoudle.OnaliaccountListener {

    private AliaccountListContract.View view;
    private AliAccountMoudle module;
    public AliaccountPresenter(AliaccountListContract.View view){
      this.view=view;
      module = new AliAccountMoudle();
    }



    @Override
    public void getAliaccountList(int UserId) {
         // UserId is passed unchanged.
         module.aliaccount(UserId, this);
    }

    /**
     * A later attachView replaces the view, so a result that is still pending goes to the new
     * view.
     */
    @Override
    public void attachView(@NonNull AliaccountListContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
      this.view = null;
    }

    /**
     * These run on the main thread and skip the view once it is detached.
     */
    @Override
    public void OnaliaccountSuccess(AliAccountListReponse aliAccountListReponse) {
       if (view != null) view.getAliaccountListSuccess(aliAccountListReponse);
    }

    @Override
    public void OnaliaccountFailure(Throwable throwable) {
         if (view != null) view.getAliaccountListFailure(throwable);
    }
}

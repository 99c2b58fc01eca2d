/*
 * Fetches an amount for a user through CanAliPayMoneyMoudle and passes it to the attached view.
 * The presenter is the module's listener, and its only changing state is the view reference.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.CanAliPayMoneyContract;
import com.lannera.kfkids.network.moudle.CanAliPayMoneyMoudle;
import com.lannera.kfkids.network.reponse.CanAliPayMoneyResponse;

public class CanAliPayMoneyPresenter implements CanAliPayMoneyContract.Presenter, CanAliPayMoneyMoudle.OnCanAliPayMoneyListener {

    private CanAliPayMoneyContract.View view;
    private CanAliPayMoneyMoudle module;
    /**
     * The module is created once here and reused for every getCanAliPayMoney call.
     */
    public CanAliPayMoneyPresenter(CanAliPayMoneyContract.View view){
      this.view=view;
      module = new CanAliPayMoneyMoudle();
    }


    @Override
    public void attachView(@NonNull CanAliPayMoneyContract.View view) {
       this.view = view;
    }

    @Override
    public void detachView() {
      this.view = null;
    }

    @Override
    public void getCanAliPayMoney(int userId) {
       // userId goes to the module unchanged, with this presenter as the listener that receives
       // the result.
       module.canAliPayMoney(userId,this);
    }

    /**
     * Both callbacks skip the view once detachView has cleared it.
     */
    @Override
    public void OnCanAliPayMoneySuccess(CanAliPayMoneyResponse canAliPayMoneyResponse) {
      if (view != null) view.getCanAliPayMoneySuccess(canAliPayMoneyResponse);
    }

    @Override
    public void OnCanAliPayMoneyFailure(Throwable throwable) {
       if (view != null) view.getCanAliPayMoneyFailure(throwable);
    }
}

/*
 * A View callback pair for a CanAliPayMoneyResponse and a Throwable, plus a Presenter generic over
 * that View whose single request is keyed by user id.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.CanAliPayMoneyResponse;

public interface CanAliPayMoneyContract {
    interface View extends BaseView{
        void getCanAliPayMoneySuccess(CanAliPayMoneyResponse canAliPayMoneyResponse);
        void getCanAliPayMoneyFailure(Throwable e);

    }
    interface Presenter extends BasePresenter<CanAliPayMoneyContract.View>{
        void getCanAliPayMoney(int userid);
    }
}

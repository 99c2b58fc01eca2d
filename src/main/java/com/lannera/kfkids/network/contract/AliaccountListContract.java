/*
 * Couples a View given an AliAccountListReponse or a Throwable with a Presenter, typed to that
 * View, whose one request takes only a user id.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.AliAccountListReponse;

public interface AliaccountListContract {
    interface View extends BaseView{
        void getAliaccountListSuccess(AliAccountListReponse aliAccountListReponse);
        void getAliaccountListFailure(Throwable e);

    }
    interface Presenter extends BasePresenter<AliaccountListContract.View>{
        void getAliaccountList(int userid);
    }
}

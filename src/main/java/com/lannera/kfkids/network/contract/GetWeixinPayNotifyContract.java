/*
 * Pairs a View taking a WeixinPayNotifyResponse or a Throwable with a Presenter, typed to this
 * contract's View, whose getWeixinPayNotify takes no arguments at all.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.WeixinPayNotifyResponse;

public interface GetWeixinPayNotifyContract {
    interface View extends BaseView{
        void showWeixinPayNotifySuccess(WeixinPayNotifyResponse weixinPayNotifyResponse);
        void showWeixinPayNotifyFailure(Throwable e);

    }
    interface Presenter extends BasePresenter<View>{
        void getWeixinPayNotify();
    }
}

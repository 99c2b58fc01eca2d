/*
 * Defines a View receiving a CreatAlipayOrdermResponse or a Throwable and a Presenter bound to it;
 * getalipayDevice takes user id then goods_id, mirroring GetWechatpayContract.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.CreatAlipayOrdermResponse;

public interface GetalipayContract {
    interface View extends BaseView{
        void getalipaySuccess(CreatAlipayOrdermResponse creatAlipayOrdermResponse);
        void getalipayFailure(Throwable e);

    }
    interface Presenter extends BasePresenter<GetalipayContract.View>{
        void getalipayDevice(int userid,int goods_id);
    }
}

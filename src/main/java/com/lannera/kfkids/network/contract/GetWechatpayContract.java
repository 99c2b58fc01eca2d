/*
 * A View given a CreatWechatOrdermResponse or a Throwable, and a Presenter bound to it whose
 * getWechatpayDevice takes a user id and a goods_id; GetalipayContract has the same shape.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.CreatWechatOrdermResponse;

public interface GetWechatpayContract {
    interface View extends BaseView{
        void getWechatpaySuccess(CreatWechatOrdermResponse creatWechatOrdermResponse);
        void getWechatpayFailure(Throwable e);

    }
    interface Presenter extends BasePresenter<GetWechatpayContract.View>{
        void getWechatpayDevice(int userid,int goods_id);
    }
}

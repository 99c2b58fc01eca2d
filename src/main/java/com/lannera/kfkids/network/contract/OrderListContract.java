/*
 * Defines a View given a GetOrderInfoResponse or a Throwable and a Presenter bound to it that
 * pages the result by user id and page, with no page size.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.GetOrderInfoResponse;

public interface OrderListContract {
    interface View extends BaseView{
        void getOrderListSuccess(GetOrderInfoResponse getOrderInfoResponse);
        void getOrderListFailure(Throwable e);

    }
    interface Presenter extends BasePresenter<OrderListContract.View>{
        void getOrderList(int userid,int page);
    }
}

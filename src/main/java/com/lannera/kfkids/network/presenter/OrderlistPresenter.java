/*
 * Forwards an order-list request for a user and a page to an OrderlistMoudle and hands the result
 * or error to the attached view. The presenter is its own listener. The view field is set by the
 * constructor or attachView and cleared by detachView, after which callbacks are ignored.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.OrderListContract;
import com.lannera.kfkids.network.moudle.OrderlistMoudle;
import com.lannera.kfkids.network.reponse.GetOrderInfoResponse;

public class OrderlistPresenter implements OrderListContract.Presenter, OrderlistMoudle.OnOrderListListener {
    private OrderListContract.View view;
    private OrderlistMoudle module;

    public OrderlistPresenter(OrderListContract.View view) {
        this.view = view;
        this.module = new OrderlistMoudle();
    }

    @Override
    public void getOrderList(int UserId, int page) {
        // UserId and page go to the module unchanged; no range check happens here.
        module.orderlist(UserId, page, this);
    }

    @Override
    public void attachView(@NonNull OrderListContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void OnOrderListSuccess(GetOrderInfoResponse getOrderInfoResponse) {
        // A callback that arrives after detachView is dropped.
        if (view != null) view.getOrderListSuccess(getOrderInfoResponse);
    }

    @Override
    public void OnOrderListFailure(Throwable throwable) {
        if (view != null) view.getOrderListFailure(throwable);
    }
}

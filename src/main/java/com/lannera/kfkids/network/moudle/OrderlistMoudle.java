/*
 * Fetches the orderlist result for a user and a page index and delivers the GetOrderInfoResponse
 * or the error to OnOrderListListener. No page size is passed from here. The request runs on the
 * io scheduler against the getJsonTokenInstance Retrofit, and callbacks arrive on the main thread.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.GetOrderInfoResponse;
import com.lannera.kfkids.network.service.OrderListService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class OrderlistMoudle {

    public interface OnOrderListListener {
        void OnOrderListSuccess(GetOrderInfoResponse mGetOrderInfoResponse);

        void OnOrderListFailure(Throwable e);
    }

    /**
     * The module stores no page cursor, so callers advance PageIndex themselves. Both ints are
     * passed in UserId, PageIndex order.
     */
    public void orderlist(int UserId,int PageIndex, final OnOrderListListener listener) {
        Retrofit mRetrofit = RetrofitInstance.getJsonTokenInstance();
        OrderListService mOrderListService = mRetrofit.create(OrderListService.class);
        mOrderListService.orderlist(UserId,PageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetOrderInfoResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetOrderInfoResponse mGetOrderInfoResponse) {
                        listener.OnOrderListSuccess(mGetOrderInfoResponse);
                    }

                    // Delivered on the main thread as the raw Throwable, with no retry.
                    @Override
                    public void onError(Throwable e) {
                        listener.OnOrderListFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
}

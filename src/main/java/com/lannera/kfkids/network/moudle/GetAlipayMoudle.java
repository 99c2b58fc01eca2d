/*
 * Asks GetAliPayService for a CreatAlipayOrdermResponse for a UserId and CourseId and passes it to
 * an OnGetAlipayinfoListener. The request is subscribed on the io scheduler and the result is
 * observed on the Android main thread, so getalipayinfo returns at once.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.CreatAlipayOrdermResponse;
import com.lannera.kfkids.network.service.GetAliPayService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class GetAlipayMoudle {
    /**
     * UserId and CourseId are forwarded to getalipay in that order. Both are int, so the compiler
     * cannot catch a swap. Calling twice sends two separate requests.
     */
    public void getalipayinfo(int UserId, int CourseId, final OnGetAlipayinfoListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonTokenInstance();
        GetAliPayService getAliPayService = retrofit.create(GetAliPayService.class);
        Observable<CreatAlipayOrdermResponse> call = getAliPayService.getalipay(UserId, CourseId);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CreatAlipayOrdermResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CreatAlipayOrdermResponse creatAlipayOrdermResponse) {
                        listener.OnAlipaySuccess(creatAlipayOrdermResponse);
                    }

                    // Each failure, whether from the network or from reading the body, is
                    // forwarded as a single Throwable.
                    @Override
                    public void onError(Throwable e) {
                        listener.OnAlipayFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Implementations are called on the main thread and can update views from either method.
     */
    public interface OnGetAlipayinfoListener {
        void OnAlipaySuccess(CreatAlipayOrdermResponse creatAlipayOrdermResponse);

        void OnAlipayFailure(Throwable e);
    }
}

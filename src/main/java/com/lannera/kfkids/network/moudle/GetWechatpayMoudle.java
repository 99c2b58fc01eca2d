/*
 * Asks the service's creatWeixinOrder endpoint to create an order for a user and a course, then
 * hands the CreatWechatOrdermResponse or the error to OnGetWechatpayListener. The service comes
 * from the getJsonTokenInstance Retrofit, the request runs on the io scheduler, and callbacks land
 * on the main thread.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.CreatWechatOrdermResponse;
import com.lannera.kfkids.network.service.GetWechatPayService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class GetWechatpayMoudle {

    public interface OnGetWechatpayListener {
        void OnWechatpaySuccess(CreatWechatOrdermResponse mWechatpayResopnse);

        void OnWechatpayFailure(Throwable e);
    }

    public void getWechatpayinfo(int UserId, int CourseId, final OnGetWechatpayListener listener) {
        Retrofit mRetrofit = RetrofitInstance.getJsonTokenInstance();
        GetWechatPayService mWechatPayService = mRetrofit.create(GetWechatPayService.class);
        // UserId is passed first and CourseId second. Both are ints, so swapping them would still
        // compile, and the wrong ids would be sent without any error.
        mWechatPayService.creatWeixinOrder(UserId,CourseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CreatWechatOrdermResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Forwards the response object untouched. Its fields are read by the listener,
                    // not here.
                    @Override
                    public void onNext(CreatWechatOrdermResponse mWechat) {
                        listener.OnWechatpaySuccess(mWechat);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnWechatpayFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
}

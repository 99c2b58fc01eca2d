/*
 * Fetches the AliPay account list for one user id and returns it to an OnaliaccountListener. The
 * Retrofit service is created on each call and the request runs on the io scheduler. onNext or
 * onError then forwards the result on the Android main thread.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.AliAccountListReponse;
import com.lannera.kfkids.network.service.AliAccountListService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class AliAccountMoudle {

    /**
     * UserId is passed straight to GetAliPayInfo with no range check, so zero or negative ids are
     * sent as they are.
     */
    public void aliaccount(int UserId, final OnaliaccountListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonTokenInstance();
        AliAccountListService aliAccountListService = retrofit.create(AliAccountListService.class);
        Observable<AliAccountListReponse> call = aliAccountListService.GetAliPayInfo(UserId);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AliAccountListReponse>() {
                    // onSubscribe ignores the Disposable, so the subscription lives until the
                    // request succeeds or fails.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AliAccountListReponse aliAccountListReponse) {
                        listener.OnaliaccountSuccess(aliAccountListReponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnaliaccountFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Implementations run on the main thread and may update views directly.
     */
    public interface OnaliaccountListener {
        void OnaliaccountSuccess(AliAccountListReponse aliAccountListReponse);

        void OnaliaccountFailure(Throwable e);
    }

}

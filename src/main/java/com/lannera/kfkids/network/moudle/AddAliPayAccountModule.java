/*
 * Submits an AddAliPayAccountRequest and passes the server's AddaliaccountResponse, or the
 * failure, to a listener. The request object goes to the service unchanged. The network work runs
 * on the io scheduler, and both callbacks arrive on the Android main thread.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.AddaliaccountResponse;
import com.lannera.kfkids.network.request.AddAliPayAccountRequest;
import com.lannera.kfkids.network.service.AddAliAccountservice;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class AddAliPayAccountModule {

    /**
     * Returns before the request finishes, so callers must wait for the listener rather than read
     * any state afterwards. listener is called without a null check.
     */
    public void AddAliPayAccount(AddAliPayAccountRequest addAliPayAccountRequest, final OnAddAliPayAccountListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonTokenInstance();
        AddAliAccountservice addAliAccountservice = retrofit.create(AddAliAccountservice.class);
        Observable<AddaliaccountResponse> call = addAliAccountservice.AddAliPayAccount(addAliPayAccountRequest);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddaliaccountResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AddaliaccountResponse addaliaccountResponse) {
                        listener.OnAddAliPayAccountSuccess(addaliaccountResponse);
                    }

                    // By the Rx contract, onError ends the stream, so a failure is reported once
                    // and no success follows it.
                    @Override
                    public void onError(Throwable e) {
                        listener.OnAddAliPayAccountFailure(e);
                    }

                    // Nothing happens on completion because the response was already delivered in
                    // onNext.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface OnAddAliPayAccountListener {
        void OnAddAliPayAccountSuccess(AddaliaccountResponse addaliaccountResponse);

        void OnAddAliPayAccountFailure(Throwable e);
    }

}

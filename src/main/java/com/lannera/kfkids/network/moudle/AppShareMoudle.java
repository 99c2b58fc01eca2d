/*
 * Requests share data for a user and reports it through OnAppshareListener. appshare runs
 * AppShareService on the io scheduler for the call and on the Android main thread for delivery, so
 * the caller never blocks.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.AppShareResponse;
import com.lannera.kfkids.network.service.AppShareService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class AppShareMoudle {

    /**
     * Each call creates its own AppShareService proxy through retrofit.create and starts a new
     * subscription. Calling twice sends two requests and can fire the listener twice.
     */
    public void appshare(int  UserId, final OnAppshareListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonTokenInstance();
        AppShareService appShareService = retrofit.create(AppShareService.class);
        Observable<AppShareResponse> call = appShareService.appshare(UserId);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppShareResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // The body is forwarded unchecked; any judgment of its contents is left to the
                    // listener.
                    @Override
                    public void onNext(AppShareResponse appShareResponse) {
                        listener.OnAppshareSuccess(appShareResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnAppshareFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface OnAppshareListener {
        void OnAppshareSuccess(AppShareResponse appShareResponse);

        void OnAppshareFailure(Throwable e);
    }

}

/*
 * Sends a SendMsSpacegRequest to the server and reports the outcome through a two-method listener.
 * The call runs on RxJava's io scheduler, and its result is handed over on the Android main
 * thread, so listener code may update views directly. The class has no fields, so one instance can
 * serve any number of calls.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.SendMsSpacegResponse;
import com.lannera.kfkids.network.request.SendMsSpacegRequest;
import com.lannera.kfkids.network.service.SendMsgService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class SendmsgModule {
    /**
     * Success is called for each response the service emits. Failure is called once if the stream
     * ends in error, and no success follows it.
     */
    public interface OnsendmsgListener{
        void OnsendmsgSuccess(SendMsSpacegResponse sendMsSpacegResponse);
        void OnsendmsgFailure(Throwable throwable);
    }

    public void  sendmsg(SendMsSpacegRequest sendMsSpacegRequest, final OnsendmsgListener listener){
     // Uses getJsonTokenInstance, like the other write calls here. StoreMoudle and WXloginMoudle
     // use getJsonInstance instead.
     Retrofit retrofit = RetrofitInstance.getJsonTokenInstance();
        SendMsgService sendMsgService = retrofit.create(SendMsgService.class);
        sendMsgService.sendMsSpaceg(sendMsSpacegRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SendMsSpacegResponse>() {
                               // The Disposable is not kept, so the request cannot be cancelled
                               // from here. Its result still reaches the listener even if the
                               // caller has gone.
                               @Override
                               public void onSubscribe(Disposable d) {

                               }

                               @Override
                               public void onNext(SendMsSpacegResponse sendMsSpacegResponse) {
                                   listener.OnsendmsgSuccess(sendMsSpacegResponse);

                               }

                               @Override
                               public void onError(Throwable e) {
                                   listener.OnsendmsgFailure(e);
                               }

                               @Override
                               public void onComplete() {

                               }
                           }

                );

    }
}

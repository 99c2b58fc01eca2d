/*
 * Asks the server to mark a space entry as clicked OK for a user, and passes the answer to a
 * listener. The work runs on the io scheduler and the callback runs on the Android main thread.
 * The module keeps no state, and it builds a fresh service proxy on each call.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.SetClickOkSpacegResponse;
import com.lannera.kfkids.network.service.SetClickOkSpacegService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class SetClickOkSpacegMoudle {
    public interface OnSetClickOkSpacegListener{
        void OnSetClickOkSpacegSuccess(SetClickOkSpacegResponse value);
        void OnSetClickOkSpacegFailure(Throwable throwable);
    }
    /**
     * userId and spaceId go to the service unchanged, with no range check. The listener is final
     * so the anonymous Observer can capture it, and it is called without a null check, so callers
     * must supply one.
     */
    public void setClickOkSpaceg(int userId, int spaceId, final OnSetClickOkSpacegListener listener){
        Retrofit retrofit = RetrofitInstance.getJsonTokenInstance();
        SetClickOkSpacegService setClickOkSpacegService =retrofit.create(SetClickOkSpacegService.class);
        // subscribeOn moves the network call off the caller's thread. observeOn makes every
        // callback below run on the main thread, in that order.
        setClickOkSpacegService.setClickOkSpaceg(userId, spaceId).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<SetClickOkSpacegResponse>() {
                               @Override
                               public void onSubscribe(Disposable d) {

                               }

                               @Override
                               public void onNext(SetClickOkSpacegResponse value) {
                                   listener.OnSetClickOkSpacegSuccess(value);

                               }

                               // After onError the stream ends, so onComplete is not called and no
                               // further success follows.
                               @Override
                               public void onError(Throwable e) {
                                    listener.OnSetClickOkSpacegFailure(e);
                               }

                               @Override
                               public void onComplete() {

                               }
                           }

                );
    }
}

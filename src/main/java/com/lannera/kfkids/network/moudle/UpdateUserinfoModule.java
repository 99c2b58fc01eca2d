/*
 * Uploads changed user info from a UserInfoRequest and reports the returned UserInfoReponse, or
 * the error, to a listener. The request runs on the io scheduler and the callbacks run on the main
 * thread. The class has no fields.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.UserInfoReponse;
import com.lannera.kfkids.network.request.UserInfoRequest;
import com.lannera.kfkids.network.service.UploadUserInfoService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class UpdateUserinfoModule {
    public interface OnUpdateListener{
        void OnUpdateSuccess(UserInfoReponse reponse);
        void OnUpdateFailure(Throwable throwable);
    }
    /**
     * The request object is passed to the service as is, without being read or checked here. The
     * listener is captured by the anonymous Observer and must not be null.
     */
    public void  updateUserinfo(UserInfoRequest request, final OnUpdateListener listener){
        Retrofit retrofit = RetrofitInstance.getJsonTokenInstance();
        UploadUserInfoService uploadUserInfoService=retrofit.create(UploadUserInfoService.class);
        uploadUserInfoService.updateuserinfo(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfoReponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UserInfoReponse userInfoReponse) {
                listener.OnUpdateSuccess(userInfoReponse);
            }

            // Any failure of the call, on the network or in conversion, arrives here and ends the
            // stream.
            @Override
            public void onError(Throwable e) {

                listener.OnUpdateFailure(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}

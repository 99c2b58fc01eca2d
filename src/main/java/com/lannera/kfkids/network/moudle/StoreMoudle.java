/*
 * Fetches a store list, sized by the top argument, and returns it to a listener on the main
 * thread. The request runs on the io scheduler. The class holds no state between calls.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.StoreListReponse;
import com.lannera.kfkids.network.service.StoreListService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class StoreMoudle {
    public interface OnStoreListener{
        void OnStoreSuccess(StoreListReponse storeListReponse);
        void OnStoreFailure(Throwable throwable);
    }

    /**
     * top goes to the service unchanged; this method applies no lower or upper bound.
     */
    public void store(int top, final OnStoreListener listener){
        // Uses getJsonInstance, not the getJsonTokenInstance that the write calls here use.
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        StoreListService storeListService=retrofit.create(StoreListService.class);
        storeListService.store(top).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<StoreListReponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(StoreListReponse value) {
                   listener.OnStoreSuccess(value);
            }

            @Override
            public void onError(Throwable e) {
                 listener.OnStoreFailure(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}

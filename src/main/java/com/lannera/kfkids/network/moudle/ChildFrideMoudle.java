/*
 * Fetches a paged ChildFrideResopnse for a user through ChildFrideService.getmsgspaceg and reports
 * it to an OnGetchildListener. The request runs on the io scheduler, and the result is delivered
 * on the Android main thread.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.ChildFrideResopnse;
import com.lannera.kfkids.network.service.ChildFrideService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class ChildFrideMoudle {
    /**
     * The parameter order is pageIndex, pageSize, isPage, userId, and it is kept when calling
     * getmsgspaceg. For example, getchildfride(2, 10, true, 5, l) sends pageIndex 2, pageSize 10,
     * isPage true and userId 5. Swapped int arguments still compile, so check the order by hand.
     */
    public void getchildfride(int pageIndex, int pageSize, boolean isPage, int userId, final OnGetchildListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonTokenInstance();
        ChildFrideService childFrideService = retrofit.create(ChildFrideService.class);
        Observable<ChildFrideResopnse> call = childFrideService.getmsgspaceg(pageIndex, pageSize, isPage, userId);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChildFrideResopnse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Forwards the body unchanged on the main thread.
                    @Override
                    public void onNext(ChildFrideResopnse childFrideResopnse) {
                        listener.OnGetchildSuccess(childFrideResopnse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnGetchildFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface OnGetchildListener {
        void OnGetchildSuccess(ChildFrideResopnse childFrideResopnse);

        void OnGetchildFailure(Throwable e);
    }
}

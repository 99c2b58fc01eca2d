/*
 * Loads the getbinner result, a GetBannerListResopnse, with no parameters and passes it or the
 * error to OngetbinnerlistListener. It builds on RetrofitInstance.getJsonInstance, not the token
 * variant. Requests run on the io scheduler, and callbacks run on the main thread.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.GetBannerListResopnse;
import com.lannera.kfkids.network.service.GetbannerlistService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class GetbinnerlistModule {

    public interface OngetbinnerlistListener {
        void OnbinnerlistSuccess(GetBannerListResopnse mgetbinnerlistResopnse);

        void OnbinnerlistFailure(Throwable e);
    }

    public void getbinner(final OngetbinnerlistListener listener) {
        Retrofit mRetrofit = RetrofitInstance.getJsonInstance();
        GetbannerlistService mGetbannerlistService = mRetrofit.create(GetbannerlistService.class);
        // Retrofit's Observable is cold, so the request is only sent when subscribe runs below.
        // Building the chain alone does nothing.
        mGetbannerlistService.getbinner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetBannerListResopnse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetBannerListResopnse mGetBannerListResopnse) {
                        listener.OnbinnerlistSuccess(mGetBannerListResopnse);
                    }

                    // Any Throwable the stream signals is forwarded as-is, without wrapping,
                    // retrying or logging.
                    @Override
                    public void onError(Throwable e) {
                        listener.OnbinnerlistFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
}

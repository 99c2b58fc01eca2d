/*
 * Fetches the getInvitationList result for a user, a page index and a page size, and delivers the
 * GetInvitationListResponse or the failure to OnGetInvitationListListener. The module keeps no
 * state, so the caller must track pageIndex and pageSize between calls. Each call creates its own
 * service proxy and subscription.
 */
package com.lannera.kfkids.network.moudle;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.reponse.GetInvitationListResponse;
import com.lannera.kfkids.network.service.GetInvitationListService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class GetInvitationListMoudle{

    public interface OnGetInvitationListListener {
        void OnGetInvitationListSuccess(GetInvitationListResponse mGetInvitationListResponse);

        void OnGetInvitationListFailure(Throwable e);
    }

    /**
     * Passes UserId, pageIndex and pageSize to the service in that order. It goes through the
     * token-carrying instance, on io, with results on the main thread.
     */
    public void getInvitationList(int UserId,int pageIndex,int pageSize, final OnGetInvitationListListener listener) {
        Retrofit mRetrofit = RetrofitInstance.getJsonTokenInstance();
        GetInvitationListService mGetInvitationListService = mRetrofit.create(GetInvitationListService.class);
        // The three ints pass through unchecked. Whether page numbering starts at zero or one, and
        // what a zero or negative size does, is decided by the service.
        mGetInvitationListService.getInvitationList(UserId,pageIndex,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetInvitationListResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Called on the main thread for each emitted response. The listener receives
                    // the object as parsed, and nothing in it is inspected here.
                    @Override
                    public void onNext(GetInvitationListResponse mGetInvitationListResponse) {
                        listener.OnGetInvitationListSuccess(mGetInvitationListResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnGetInvitationListFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
}

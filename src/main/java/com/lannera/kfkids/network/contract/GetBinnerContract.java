/*
 * Pairs a View given a GetBannerListResopnse or a Throwable with a Presenter whose getBinner
 * request takes no arguments at all.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.GetBannerListResopnse;

public interface GetBinnerContract {
    interface View extends BaseView{
        void showBinnerSuccess(GetBannerListResopnse getBannerListResopnse);
        void showBinnerFailure(Throwable e);

    }
    interface Presenter extends BasePresenter<GetBinnerContract.View>{
        void getBinner();
    }
}

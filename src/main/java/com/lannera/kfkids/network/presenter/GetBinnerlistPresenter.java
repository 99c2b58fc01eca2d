/*
 * Loads the banner list through GetbinnerlistModule and hands it to the attached view. The
 * presenter passes itself as the listener. The view field, set in the constructor or attachView
 * and cleared in detachView, decides who gets the result.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.GetBinnerContract;
import com.lannera.kfkids.network.moudle.GetbinnerlistModule;
import com.lannera.kfkids.network.reponse.GetBannerListResopnse;

public class GetBinnerlistPresenter implements GetBinnerContract.Presenter, GetbinnerlistModule.OngetbinnerlistListener {
   private GetBinnerContract.View view;
   private GetbinnerlistModule module;
   public GetBinnerlistPresenter(GetBinnerContract.View view){
        this.view=view;
        module = new GetbinnerlistModule();
    }


    @Override
    public void getBinner() {
         // No arguments are needed, and each call starts a new request.
         module.getbinner(this);
    }

    @Override
    public void attachView(@NonNull GetBinnerContract.View view) {
       this.view = view;
    }

    /**
     * After this, a banner result still arriving is discarded.
     */
    @Override
    public void detachView() {
        this.view=null;
    }

    /**
     * Main-thread callback that skips a detached view.
     */
    @Override
    public void OnbinnerlistSuccess(GetBannerListResopnse getBannerListResopnse) {
       if (view != null) view.showBinnerSuccess(getBannerListResopnse);
    }

    @Override
    public void OnbinnerlistFailure(Throwable throwable) {
         if (view != null) view.showBinnerFailure(throwable);
    }
}

/*
 * Defines a View given a SetClickOkSpacegResponse or a Throwable and a Presenter bound to it; the
 * request takes user id then messageId, two ints that compile if swapped.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.SetClickOkSpacegResponse;

public interface SetClickOkSpacegContract {
    interface View extends BaseView{
        void getSetClickOkSpacegSuccess(SetClickOkSpacegResponse setClickOkSpacegResponse);
        void getSetClickOkSpacegFailure(Throwable e);

    }
    interface Presenter extends BasePresenter<SetClickOkSpacegContract.View>{
        void getSetClickOkSpaceg(int userid,int messageId);
    }
}

/*
 * Defines a View given a SendSmsReponse or a Throwable and a Presenter bound to it; the request
 * takes the phone number as a String.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.SendSmsReponse;

public interface GetSmsContract {
    interface View extends BaseView{
        void getsmsSuccess(SendSmsReponse sendSmsReponse);
        void getsmsFailure(Throwable e);

    }
    interface Presenter extends BasePresenter<GetSmsContract.View>{
        void getsms(String phone_number);
    }
}

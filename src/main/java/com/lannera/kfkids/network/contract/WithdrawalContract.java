/*
 * Ties a withdrawal screen to its presenter. The screen calls withdrawal, and the presenter
 * reports back through the two callbacks, with the parsed response on success or the error on
 * failure.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.WithdrawalResponse;
import com.lannera.kfkids.network.request.WithdrawalRequest;

/**
 * Pairs the view callbacks with the presenter call that sends a withdrawal.
 */
public interface WithdrawalContract {
    interface View extends BaseView {
        void WithdrawalSuccess(WithdrawalResponse withdrawalResponse);
        /**
         * Receives the error from the network call, such as an I/O failure or an HTTP error
         * status.
         */
        void WithdrawalFailure(Throwable e);
    }
    interface Presenter extends BasePresenter<WithdrawalContract.View> {
        void withdrawal(WithdrawalRequest withdrawalRequest);
    }
}

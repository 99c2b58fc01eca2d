/*
 * Sits between a withdrawal screen and WithdrawalModule. It forwards the request, receives the
 * module's callbacks as its listener, and relays them to the view only while one is attached.
 * detachView clears the view, so a reply that arrives after the screen has left is dropped.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.WithdrawalContract;
import com.lannera.kfkids.network.moudle.WithdrawalModule;
import com.lannera.kfkids.network.reponse.WithdrawalResponse;
import com.lannera.kfkids.network.request.WithdrawalRequest;

/**
 * Forwards a withdrawal request and hands the module's result back to the view.
 */
public class WithdrawalPresenter implements WithdrawalContract.Presenter, WithdrawalModule.OnWithdrawalListener {
    private WithdrawalContract.View view;
    private WithdrawalModule module;

    public WithdrawalPresenter(WithdrawalContract.View view) {
        this.view = view;
        // One module per presenter, reused for every request.
        module = new WithdrawalModule();
    }

    @Override
    public void withdrawal(WithdrawalRequest request) {
        module.withdrawal(request, this);
    }

    @Override
    public void attachView(@NonNull WithdrawalContract.View view) {
        // Replaces the view given to the constructor; since the constructor already attaches one,
        // calling this first is optional.
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void OnWithdrawalSuccess(WithdrawalResponse withdrawalResponse) {
        if (view != null) view.WithdrawalSuccess(withdrawalResponse);
    }

    @Override
    public void OnWithdrawalFailure(Throwable throwable) {
        if (view != null) view.WithdrawalFailure(throwable);
    }
}

/*
 * Loads the store list through StoreMoudle and forwards the outcome to the attached view. Each
 * presenter owns its own module, created in the constructor. The view may be swapped or cleared
 * while a request is pending.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.GetStoreContract;
import com.lannera.kfkids.network.moudle.StoreMoudle;
import com.lannera.kfkids.network.reponse.StoreListReponse;

public class GetStorePresenter implements GetStoreContract.Presenter,StoreMoudle.OnStoreListener{
    private GetStoreContract.View view;
    private StoreMoudle module;
    public GetStorePresenter(GetStoreContract.View view) {
        this.view = view;
        module=new StoreMoudle();
    }

    @Override
    public void getStoreList(int top) {
        // The top value is passed unchanged to the module's store, which loads the store list.
        module.store(top, this);
    }

    @Override
    public void attachView(@NonNull GetStoreContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        view=null;
    }

    @Override
    public void OnStoreSuccess(StoreListReponse storeListReponse) {
        // A null view means the presenter was detached, so the store list is dropped rather than
        // shown.
        if (view != null) view.getStoreSuccess(storeListReponse);
    }

    @Override
    public void OnStoreFailure(Throwable e) {
if (view != null) view.getStoreFailure(e);
    }


}

/*
 * Links a view to a ChildFrideMoudle request and relays the outcome back. The view field is the
 * only state that both the request call and the listener callbacks touch, so attachView and
 * detachView decide where a later result lands.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.ChhildFrideContract;
import com.lannera.kfkids.network.moudle.ChildFrideMoudle;
import com.lannera.kfkids.network.reponse.ChildFrideResopnse;

public class GetChildFridePresenter implements ChhildFrideContract.Presenter,ChildFrideMoudle.OnGetchildListener{
    private ChhildFrideContract.View view;
    private ChildFrideMoudle module;
    public GetChildFridePresenter(ChhildFrideContract.View view) {
        this.view = view;
        module=new ChildFrideMoudle();
    }
    @Override
    public void getChhildFride(int pageIndex,int pageSize,boolean isPage,int UserId) {
        // All four values go to the module unchanged, and this presenter is passed as the listener
        // that receives the result.
        module.getchildfride(pageIndex,pageSize,isPage,UserId, this);
    }

    @Override
    public void attachView(@NonNull ChhildFrideContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        view=null;
    }

    @Override
    public void OnGetchildSuccess(ChildFrideResopnse childFrideResopnse) {
        if (view != null) view.getChhildFrideSuccess(childFrideResopnse);
    }

    @Override
    public void OnGetchildFailure(Throwable e) {
if (view != null) view.getChhildFrideFailure(e);
    }


}

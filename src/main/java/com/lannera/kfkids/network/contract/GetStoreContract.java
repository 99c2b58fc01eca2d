/*
 * Pairs a View receiving a StoreListReponse or a Throwable with a Presenter bound to it, whose
 * getStoreList takes neither a user id nor a page size.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.StoreListReponse;

public interface GetStoreContract {
    interface View extends BaseView{
        void getStoreSuccess(StoreListReponse storeListReponse);
        void getStoreFailure(Throwable e);

    }
    interface Presenter extends BasePresenter<GetStoreContract.View>{
        /**
         * Loads the store list for the given page.
         */
        void getStoreList(int page);
    }
}

/*
 * Defines the View callbacks for a ChildFrideResopnse or a Throwable, and a Presenter bound to
 * that View.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.ChildFrideResopnse;

public interface ChhildFrideContract {
    interface View extends BaseView{
        void getChhildFrideSuccess(ChildFrideResopnse childFrideResopnse);
        void getChhildFrideFailure(Throwable e);

    }
    interface Presenter extends BasePresenter<ChhildFrideContract.View>{
        /**
         * Order is page, foggy, showdialog, then pagesize last; all four are positional, so
         * swapped int arguments still compile.
         */
        void getChhildFride(int page,int foggy,boolean showdialog,int pagesize);
    }
}

/*
 * Pairs a View taking a GetMyInvationRecordResponse or a Throwable with a Presenter bound to it.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.GetMyInvationRecordResponse;

public interface CanMyInvationRecordContract {
    interface View extends BaseView{
        void getCanMyInvationRecordSuccess(GetMyInvationRecordResponse getMyInvationRecordResponse);
        void getCanMyInvationRecordFailure(Throwable e);

    }
    interface Presenter extends BasePresenter<CanMyInvationRecordContract.View>{
        /**
         * The Presenter method is getMyInvationRecord, without the Can prefix the View callbacks
         * carry; it pages by page and page_size and passes the showdialog flag through.
         */
        void getMyInvationRecord(int userid,int page,int page_size,boolean showdialog);
    }
}

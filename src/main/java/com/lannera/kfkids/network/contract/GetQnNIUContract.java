/*
 * Pairs a View taking a QniuGettokenReponse or a Throwable with a Presenter, typed to this
 * contract's View, whose getqiniu request takes no arguments.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.QniuGettokenReponse;

public interface GetQnNIUContract {
    interface View extends BaseView{
        void showQiniuSuccess(QniuGettokenReponse qniuGettokenReponse);
        void showQiniuFailure(Throwable e);

    }
    interface Presenter extends BasePresenter<View>{
        void getqiniu();
    }
}

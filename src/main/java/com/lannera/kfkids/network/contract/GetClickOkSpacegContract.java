/*
 * A View receiving a GetClickOkSpacegResopnse or a Throwable, and a Presenter bound to it that
 * asks by a single id, whereas SetClickOkSpacegContract also needs a user id.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.GetClickOkSpacegResopnse;

public interface GetClickOkSpacegContract {
    interface View extends BaseView{
        void getGetClickOkSpacegSuccess(GetClickOkSpacegResopnse getClickOkSpacegResopnse);
        void getGetClickOkSpacegFailure(Throwable e);

    }
    interface Presenter extends BasePresenter<GetClickOkSpacegContract.View>{
        void getGetClickOkSpaceg(int id);
    }
}

/*
 * A View taking a GetActionDetailResponse or a Throwable, and a Presenter bound to it whose
 * request takes only action_id, with no user id.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.GetActionDetailResponse;

public interface GetActionContract {
    interface View extends BaseView{
        void getactionSuccess(GetActionDetailResponse getactionDetailResponse);
        void getactionFailure(Throwable e);

    }
    interface Presenter extends BasePresenter<GetActionContract.View>{
        void getaction(int action_id);
    }
}

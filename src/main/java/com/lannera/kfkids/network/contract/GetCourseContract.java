/*
 * Pairs a View receiving a RecommendedCourseResponse or a Throwable with a Presenter whose
 * getCourse takes no arguments; BasePresenter<View> here means this contract's own View.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.RecommendedCourseResponse;

public interface GetCourseContract {
    interface View extends BaseView{
        void showCourseSuccess(RecommendedCourseResponse recommendedCourseResponse);
        void showCourseFailure(Throwable e);

    }
    interface Presenter extends BasePresenter<View>{
        void getCourse();
    }
}

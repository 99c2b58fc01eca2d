/*
 * Contract between a View and its Presenter: bindCourse takes a whole CreatMyCourseBindAdd object,
 * and the View gets a CreatMyCourseBindAddResponse on success or the Throwable on failure.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.CreatMyCourseBindAddResponse;
import com.lannera.kfkids.network.request.CreatMyCourseBindAdd;

public interface BindCourseContract {
    interface View extends BaseView{
        void bindCourseSuccess(CreatMyCourseBindAddResponse creatMyCourseBindAddResponse);
        void bindCourseFailure(Throwable e);

    }
    interface Presenter extends BasePresenter<BindCourseContract.View>{
        void bindCourse(CreatMyCourseBindAdd creatMyCourseBindAdd);
    }
}

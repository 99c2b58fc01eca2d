/*
 * A View taking a CourseDetailResponse or a Throwable, and a Presenter bound to it that fetches
 * one course by user id and course id.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.CourseDetailResponse;

public interface CourseDetailContract {
    interface View extends BaseView{
        void getCourseDetailSuccess(CourseDetailResponse courseDetailResponse);
        void getCourseDetailFailure(Throwable e);

    }
    interface Presenter extends BasePresenter<CourseDetailContract.View>{
        void getCourseDetail(int userid,int courseId);
    }
}

/*
 * The View here receives a CourseListReponse, the same response type CourseListContract uses, and
 * the Presenter pages it by user id, page and pagesize.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.CourseListReponse;

public interface CourseBindContract {
    interface View extends BaseView{
        void getCourseBindSuccess(CourseListReponse courseListReponse);
        void getCourseBindFailure(Throwable e);

    }
    interface Presenter extends BasePresenter<CourseBindContract.View>{
        void getCourseBind(int userid,int page,int pagesize);
    }
}

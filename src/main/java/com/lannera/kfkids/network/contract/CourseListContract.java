/*
 * Pairs a View handed a CourseListReponse or a Throwable with a Presenter bound to it; the request
 * takes user id and page but no page size.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.CourseListReponse;

public interface CourseListContract {
    interface View extends BaseView{
        void getCourseListSuccess(CourseListReponse courseListReponse);
        void getCourseListFailure(Throwable e);

    }
    interface Presenter extends BasePresenter<CourseListContract.View>{
        void getCourseList(int userid,int page);
    }
}

/*
 * Pairs a View given a CourseActionResopnse or a Throwable with a Presenter bound to it.
 */
package com.lannera.kfkids.network.contract;

import com.lannera.kfkids.listener.BasePresenter;
import com.lannera.kfkids.listener.BaseView;
import com.lannera.kfkids.network.reponse.CourseActionResopnse;

public interface CourseActionContract {
    interface View extends BaseView{
        void getCourseActionSuccess(CourseActionResopnse courseActionResopnse);
        void getCourseActionFailure(Throwable e);

    }
    interface Presenter extends BasePresenter<CourseActionContract.View>{
        /**
         * No page number is taken, only pagesize, alongside the user id, course id and the
         * showdialog flag.
         */
        void getCourseAction(int userid,int courseId,int pagesize,boolean showdialog);
    }
}

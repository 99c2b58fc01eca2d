/*
 * Loads one page of the course list through CourselistMoudle and passes the response or error on
 * to the attached view. The presenter keeps no paging state of its own, so the caller must supply
 * pageIndex and pageSize on each call.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.CourseListContract;
import com.lannera.kfkids.network.moudle.CourselistMoudle;
import com.lannera.kfkids.network.reponse.CourseListReponse;

public class GetcourselistPresenter implements CourseListContract.Presenter,CourselistMoudle.OnCourseListListener{
    private CourseListContract.View view;
    private CourselistMoudle module;
    public GetcourselistPresenter(CourseListContract.View view) {
        this.view = view;
        module=new CourselistMoudle();
    }

    @Override
    public void getCourseList(int pageIndex, int pageSize) {
        // The paging values go to the module's courselist, which loads the course list.
        module.courselist(pageIndex,pageSize,this);
    }

    @Override
    public void attachView(@NonNull CourseListContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        view=null;
    }

    @Override
    public void OnCourseListSuccess(CourseListReponse courseListReponse) {
// A page that arrives after detachView is dropped, so the caller would have to request it again
// after reattaching.
if (view != null) view.getCourseListSuccess(courseListReponse);
    }

    @Override
    public void OnCourseListFailure(Throwable e) {
if (view != null) view.getCourseListFailure(e);
    }


}

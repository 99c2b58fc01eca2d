/*
 * Loads a page of a user's bound courses through CourseBindMoudle and shows it on the attached
 * view. The presenter acts as the module's listener, and the view reference can change between
 * request and reply.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.CourseBindContract;
import com.lannera.kfkids.network.moudle.CourseBindMoudle;
import com.lannera.kfkids.network.reponse.CourseListReponse;

public class GetBindCoursePresenter implements CourseBindContract.Presenter, CourseBindMoudle.OnCoursebindListener {
    private CourseBindContract.View view;
     private CourseBindMoudle module;
     public GetBindCoursePresenter(CourseBindContract.View view){
        this.view=view;
        module = new CourseBindMoudle();

     }

    @Override
    public void getCourseBind(int UserId, int PageIndex, int PageSize) {
       // UserId, PageIndex and PageSize go to the module in that order, unchanged.
       module.coursebind(UserId, PageIndex, PageSize, this);
    }

    @Override
    public void attachView(@NonNull CourseBindContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
       this.view=null;
    }

    @Override
    public void OnCoursebindSuccess(CourseListReponse courseListReponse) {
      if (view != null) view.getCourseBindSuccess(courseListReponse);
    }

    /**
     * The failure path uses the same detached-view check as the success path.
     */
    @Override
    public void OnCoursebindFailure(Throwable throwable) {
        if (view != null) view.getCourseBindFailure(throwable);
    }
}

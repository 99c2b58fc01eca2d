/*
 * Loads course actions for one course part, with paging, through CourseActionMoudle and relays the
 * outcome to the attached view. As in the other presenters here, the view field is the only state
 * the callbacks use, and it is null after detachView.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.CourseActionContract;
import com.lannera.kfkids.network.moudle.CourseActionMoudle;
import com.lannera.kfkids.network.reponse.CourseActionResopnse;

public class GetcourseActionPresenter implements CourseActionContract.Presenter, CourseActionMoudle.OnCourseActionListener{
    private CourseActionContract.View view;
    private CourseActionMoudle module;
    public GetcourseActionPresenter(CourseActionContract.View view) {
        this.view = view;
        module=new CourseActionMoudle();
    }
    @Override
    public void getCourseAction(int CoursepartId ,int pageIndex, int pageSize,boolean isPage ) {
        // The four values are passed in the order they arrive, with isPage after pageSize and this
        // presenter as the listener last.
        module.courseaction(CoursepartId,pageIndex,pageSize, isPage,this);
    }
    @Override
    public void attachView(@NonNull CourseActionContract.View view) {
        this.view=view;
    }
    @Override
    public void detachView() {
        view=null;
    }
    @Override
    public void OnCourseActionSuccess(CourseActionResopnse courseActionResopnse) {
        if (view != null) view.getCourseActionSuccess(courseActionResopnse);
    }

    @Override
    public void OnCourseActionFailure(Throwable e) {
if (view != null) view.getCourseActionFailure(e);
    }
}

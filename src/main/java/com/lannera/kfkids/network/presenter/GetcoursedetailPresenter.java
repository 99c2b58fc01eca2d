/*
 * Fetches details for a course id and user id through CourseDetailMoudle and relays the
 * CourseDetailResponse or error to the attached view. attachView replaces the view and detachView
 * clears it.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.CourseDetailContract;
import com.lannera.kfkids.network.moudle.CourseDetailMoudle;
import com.lannera.kfkids.network.reponse.CourseDetailResponse;

public class GetcoursedetailPresenter implements CourseDetailContract.Presenter, CourseDetailMoudle.OnCourseDetailListener{
    private CourseDetailContract.View view;
    private CourseDetailMoudle module;
    public GetcoursedetailPresenter(CourseDetailContract.View view) {
        this.view = view;
        module=new CourseDetailMoudle();
    }
    @Override
    public void attachView(@NonNull CourseDetailContract.View view) {
        this.view=view;
    }
    @Override
    public void detachView() {
        view=null;
    }
    @Override
    public void getCourseDetail(int CourseId, int UserId) {
        // Course id comes before user id here, the reverse of the user-then-course order in the
        // payment presenters.
        module.coursedetail(CourseId,UserId,this);
    }

    @Override
    public void OnCourseDetailSuccess(CourseDetailResponse detailResponse) {
        if (view != null) view.getCourseDetailSuccess(detailResponse);
    }

    @Override
    public void OnCourseDetailFailure(Throwable e) {
// A failure is forwarded only while a view is attached.
if (view != null) view.getCourseDetailFailure(e);
    }
}

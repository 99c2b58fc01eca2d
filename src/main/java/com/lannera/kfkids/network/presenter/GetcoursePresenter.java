/*
 * Requests a RecommendedCourseResponse from GetCourseModule with no arguments and shows the result
 * or error on the attached view. Results that arrive after detachView are discarded.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.GetCourseContract;
import com.lannera.kfkids.network.moudle.GetCourseModule;
import com.lannera.kfkids.network.reponse.RecommendedCourseResponse;

public class GetcoursePresenter implements GetCourseContract.Presenter,GetCourseModule.OngetCourseListener{
    private GetCourseContract.View view;
    private GetCourseModule module;
    public GetcoursePresenter(GetCourseContract.View view) {
        this.view = view;
        module=new GetCourseModule();
    }

    @Override
    public void getCourse() {
        // The module reports back through OnCourseSuccess or OnCourseFailure on this presenter.
        module.getCourse(this);
    }

    @Override
    public void attachView(@NonNull GetCourseContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        view=null;
    }

    @Override
    public void OnCourseSuccess(RecommendedCourseResponse recommendedCourseResponse) {
        // The check reads the view at call time, so a view set by attachView after the request
        // still receives the result.
        if (view != null) view.showCourseSuccess(recommendedCourseResponse);
    }

    @Override
    public void OnCourseFailure(Throwable e) {
if (view != null) view.showCourseFailure(e);
    }


}

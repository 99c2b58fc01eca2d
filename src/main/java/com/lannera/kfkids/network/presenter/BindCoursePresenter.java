/*
 * Sends a CreatMyCourseBindAdd request through BindcourseModule and reports success or failure to
 * the attached view. The presenter passes itself as the module's listener. Callbacks read the view
 * field at delivery time, so attachView and detachView decide who sees the result.
 */
package com.lannera.kfkids.network.presenter;

import android.support.annotation.NonNull;

import com.lannera.kfkids.network.contract.BindCourseContract;
import com.lannera.kfkids.network.moudle.BindcourseModule;
import com.lannera.kfkids.network.reponse.CreatMyCourseBindAddResponse;
import com.lannera.kfkids.network.request.CreatMyCourseBindAdd;

public class BindCoursePresenter implements BindCourseContract.Presenter, BindcourseModule.OnbindListener {
    private BindCourseContract.View view;
    private BindcourseModule module;
    public BindCoursePresenter(BindCourseContract.View view)
    {
        this.view=view;
        module = new BindcourseModule();
    }

    @Override
    public void bindCourse(CreatMyCourseBindAdd creatMyCourseBindAdd) {
         // The request is handed to the module unchanged. Each call starts a separate request;
         // repeated calls are not merged.
         module.bindcourse(creatMyCourseBindAdd, this);

    }

    @Override
    public void attachView(@NonNull BindCourseContract.View view) {
       this.view = view;
    }

    @Override
    public void detachView() {
       this.view=null;
    }

    /**
     * Called on the main thread; a detached view is skipped.
     */
    @Override
    public void OnbindSuccess(CreatMyCourseBindAddResponse creatMyCourseBindAddResponse) {
      if (view != null) view.bindCourseSuccess(creatMyCourseBindAddResponse);

    }

    /**
     * Failures are dropped rather than shown once the view is detached.
     */
    @Override
    public void OnbindFailure(Throwable throwable) {
        if (view != null) view.bindCourseFailure(throwable);
    }
}

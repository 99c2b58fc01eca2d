/*
 * Lists the courses a user can add to their own list. onCreate requests page 1 of 10 courses. The
 * reply is appended, courses whose name contains "IOS" are removed, and the rest are shown.
 * Tapping a course sends a bind request with the stored user id and the course id. Code 0 shows a
 * toast, sets result 1002 and closes the screen; any other code shows the server message.
 */
package com.lannera.kfkids.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.lannera.kfkids.R;
import com.lannera.kfkids.adapter.CourseListAdapter;
import com.lannera.kfkids.base.BaseActivity;
import com.lannera.kfkids.been.DataList;
import com.lannera.kfkids.network.SharedPreferencesUtils;
import com.lannera.kfkids.network.contract.BindCourseContract;
import com.lannera.kfkids.network.contract.CourseListContract;
import com.lannera.kfkids.network.presenter.BindCoursePresenter;
import com.lannera.kfkids.network.presenter.GetcourselistPresenter;
import com.lannera.kfkids.network.reponse.CourseListReponse;
import com.lannera.kfkids.network.reponse.CreatMyCourseBindAddResponse;
import com.lannera.kfkids.network.request.CreatMyCourseBindAdd;
import com.lannera.kfkids.utils.UIUtils;
import com.lannera.kfkids.view.PowerfulRecyclerView;

import java.util.ArrayList;

public class CourseListActivity extends BaseActivity implements CourseListContract.View, CourseListAdapter.OnclickCourseItemListener, BindCourseContract.View {
    private GetcourselistPresenter getcourselistPresenter;
    /**
     * Only the first page is requested; nothing here moves pageIndex forward.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private ImageView back;
    private PowerfulRecyclerView mRvNews;
    private ArrayList<DataList> lists;
    private CourseListAdapter courseListAdapter;
    private BindCoursePresenter bindCoursePresenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_list_layout);
        back = (ImageView) findViewById(R.id.back);
        mRvNews = (PowerfulRecyclerView) findViewById(R.id.rv_news);
        lists = new ArrayList<>();
        courseListAdapter = new CourseListAdapter(this);

        courseListAdapter.setitemclickListener(this);
        bindCoursePresenter = new BindCoursePresenter(this);
        // This local uid is not used; onitemClick reads the id again.
        int uid = (int) SharedPreferencesUtils.getParam(this,"userid",0);
        getcourselistPresenter = new GetcourselistPresenter(this);
        getcourselistPresenter.getCourseList(pageIndex,pageSize);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void getCourseListSuccess(CourseListReponse courseListReponse) {
        if(courseListReponse.getCode()==0){
            if (courseListReponse.getData() != null
                    &&  courseListReponse.getData().getDataList()!=null) {
                // Appends without clearing, so lists holds everything received so far.
                lists.addAll( courseListReponse.getData().getDataList());
                //屏蔽掉名称中含 IOS 的课程
                for (int i = 0; i < lists.size(); i++){

                    if(lists.get(i).getCourseName().contains("IOS")){

                        lists.remove(i);
                        i--;
                    }
                }
                courseListAdapter.replaceData(lists);
                mRvNews.setAdapter(courseListAdapter);
                courseListAdapter.notifyDataSetChanged();



            }
        }
    }

    @Override
    public void getCourseListFailure(Throwable throwable) {
        UIUtils.showErrorToast(throwable);
    }

    @Override
    public void onitemClick(DataList item) {

        // Read at tap time and 0 when no id is stored; the request is sent either way.
        int uid = (int) SharedPreferencesUtils.getParam(this,"userid",0);
        int courseid=item.getId();
        CreatMyCourseBindAdd creatMyCourseBindAdd  = new CreatMyCourseBindAdd(uid,courseid);
        bindCoursePresenter.bindCourse(creatMyCourseBindAdd);

    }


    @Override
    public void bindCourseSuccess(CreatMyCourseBindAddResponse creatMyCourseBindAddResponse) {
        if(creatMyCourseBindAddResponse.getCode() == 0){
            UIUtils.showToast("添加课程成功");
            // Result 1002 tells the calling screen that a course was added.
            setResult(1002);
            finish();
        }else{
            UIUtils.showToast(creatMyCourseBindAddResponse.getMsg());
        }
    }

    @Override
    public void bindCourseFailure(Throwable throwable) {
        UIUtils.showErrorToast(throwable);
    }
}

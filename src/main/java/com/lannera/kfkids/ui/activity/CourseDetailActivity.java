/*
 * Shows one course's details and routes the user to login, payment or playback. Each onResume asks
 * for the detail of courseId for the stored uid. A successful reply fills the header views and
 * keeps paystatus, name, price, image and rebate, then loads the section list and asks for user
 * info. That user info decides whether the rebate banner is shown. Tapping the study button or a
 * section asks for that section's actions, and a non-empty reply is passed as JSON to
 * PlayVideoActiviry.
 */
package com.lannera.kfkids.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lannera.kfkids.R;
import com.lannera.kfkids.adapter.CourseDetailListAdapter;
import com.lannera.kfkids.base.BaseActivity;
import com.lannera.kfkids.been.CourseAction;
import com.lannera.kfkids.been.CourseDay;
import com.lannera.kfkids.network.BaseConfig;
import com.lannera.kfkids.network.SharedPreferencesUtils;
import com.lannera.kfkids.network.contract.CourseActionContract;
import com.lannera.kfkids.network.contract.CourseDetailContract;
import com.lannera.kfkids.network.contract.GetuserinfoContract;
import com.lannera.kfkids.network.presenter.GetUserInfoPresenter;
import com.lannera.kfkids.network.presenter.GetcourseActionPresenter;
import com.lannera.kfkids.network.presenter.GetcoursedetailPresenter;
import com.lannera.kfkids.network.reponse.CourseActionResopnse;
import com.lannera.kfkids.network.reponse.CourseDetailResponse;
import com.lannera.kfkids.network.reponse.GetUserInfoResponse;
import com.lannera.kfkids.utils.UIUtils;
import com.lannera.kfkids.view.PowerfulRecyclerView;

import java.util.ArrayList;

public class CourseDetailActivity extends BaseActivity implements CourseDetailContract.View, CourseDetailListAdapter.OnclickCourseItemListener, CourseActionContract.View, GetuserinfoContract.View {
    private PowerfulRecyclerView course_detail_list;
    private CourseDetailListAdapter courseDetailListAdapter;
    private GetcoursedetailPresenter getcoursedetailPresenter;
    private ArrayList<CourseDay> lists;
    private ArrayList<CourseAction> actionArrayList;
    private GetcourseActionPresenter getcourseActionPresenter;
    private ImageView shade;
    private ImageView back;
    private TextView courtotle;
    private TextView coursedetailname,courseinfo,tvstady,tvjianglij;
    /**
     * Read from the "courseId" extra, or 0 if the extra is missing; used for the detail request
     * and passed on to the pay screen.
     */
    int courseId;
    private String courseName;
    private String paymoney;
    private ImageView course_image;
    /**
     * Empty until the detail loads; "0" is treated as unpaid (price label, pay screen) and any
     * other value as paid.
     */
    private String paystatus = "";
    private String imageurl;
    private GetUserInfoPresenter getUserInfoPresenter;
    /**
     * 0 means no stored user id, which sends the study button to LoginActivity.
     */
    private int uid;
    /**
     * Rebate amount inserted into the banner HTML; empty until the detail reply arrives.
     */
    private String strCourseRebate="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_detail);
        tvjianglij=(TextView) findViewById(R.id.tvjianglij);
        shade=(ImageView) findViewById(R.id.shade);
        back=(ImageView) findViewById(R.id.back);
        courtotle=(TextView) findViewById(R.id.courtotle);
        coursedetailname=(TextView) findViewById(R.id.coursedetailname);
        courseinfo=(TextView) findViewById(R.id.courseinfo);

        tvstady=(TextView) findViewById(R.id.tvstady);
        course_detail_list = (PowerfulRecyclerView) findViewById(R.id.course_detail_list);
        course_image = (ImageView) findViewById(R.id.course_image);

        getcourseActionPresenter=new GetcourseActionPresenter(this);

        // Keeps the list out of nested scrolling, so it does not take part in a parent's scroll.
        course_detail_list.setNestedScrollingEnabled(false);
        lists= new ArrayList<>();
        actionArrayList = new ArrayList<>();
        courseId = getIntent().getIntExtra("courseId",0);
        getcoursedetailPresenter=new GetcoursedetailPresenter(this);

        getUserInfoPresenter=new GetUserInfoPresenter(this);
        // Read again in onResume, so a login made on another screen is picked up on return.
        uid = (int) SharedPreferencesUtils.getParam(this,"userid",0);
        shade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(CourseDetailActivity.this,AppshareActivity.class);
                startActivity(intent);
            }
        });

        // Checks run in order: no user leads to login, unpaid leads to the pay screen, and
        // otherwise the first section is opened. Before the detail arrives, paystatus is "" and
        // lists is empty, so a tap does nothing.
        tvstady.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(uid==0){
                    Intent intent=new Intent(CourseDetailActivity.this,LoginActivity.class);
                    startActivity(intent);
                }else if("0".equals(paystatus)){
                    Intent intent=new Intent(CourseDetailActivity.this,CoursePayActivity.class);
                    intent.putExtra("courseId",courseId);
                    intent.putExtra("courseName",courseName);
                    intent.putExtra("paymoney",paymoney);
                    intent.putExtra("imageurl",imageurl);
                    startActivity(intent);
                }else{
                    // 课程小节尚未加载时不处理
                    if (lists.isEmpty()) {
                        return;
                    }
                    // Requests the first 20 actions (page 1) of the first section; the reply
                    // arrives in getCourseActionSuccess.
                    int CoursepartId = lists.get(0).getId();
                    getcourseActionPresenter.getCourseAction(CoursepartId,1,20,true);
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }

    @Override
    public void getCourseDetailSuccess(CourseDetailResponse courseDetailResponse) {
        // Only code 0 updates the screen; other codes and failures leave it as it was.
        if(courseDetailResponse.getCode()==0){
            courseName = courseDetailResponse.getData().getCourseName();
            paymoney=courseDetailResponse.getData().getCourseMoney();
            coursedetailname.setText(courseName);
            // For example, a total of 12 shows "共   12  节课".
            courtotle.setText("共   "+courseDetailResponse.getData().getCourseTotle()+"  节课");
            courseinfo.setText(courseDetailResponse.getData().courseInfo);
            paystatus=courseDetailResponse.getData().getPayStatus();
            strCourseRebate=courseDetailResponse.getData().getCourseRebate();
            if("0".equals(paystatus)){
                tvstady.setText("加入学习 ¥ "+courseDetailResponse.getData().getCourseMoney());
            }else{
                tvstady.setText("开始课程");
            }
            // A new adapter is built on every detail load, with the current paystatus.
            courseDetailListAdapter= new CourseDetailListAdapter(this,paystatus);

            courseDetailListAdapter.setitemclickListener(this);

            // Clearing first means each onResume reload replaces the sections instead of appending
            // to them.
            lists.clear();
            lists.addAll(courseDetailResponse.getData().courseDay);
            courseDetailListAdapter.replaceData(lists);
            course_detail_list.setAdapter(courseDetailListAdapter);
            courseDetailListAdapter.notifyDataSetChanged();

            imageurl=courseDetailResponse.getData().getCourseImage();
            // Skips the Glide load when this activity is finishing or destroyed, because the reply
            // can arrive after the user has left.
            if (!isDestroy(this)) {
                Glide.with(this).load(BaseConfig.IMAGE_URL+imageurl).into(course_image);
            }
            // 查询用户信息
            getUserInfoPresenter.getuserinfo(uid);
        }
    }

    @Override
    public void getCourseDetailFailure(Throwable throwable) {

    }

    /**
     * Part status 2 or 1 opens only when courseStatus is true; otherwise it shows a pay-only or an
     * invite-or-pay toast. Status 0 always opens, and any other status does nothing.
     */
    @Override
    public void onitemClick(CourseDay course) {
        int CoursepartId = course.getId();

        if(course.getPartStatus()==2){
            if(course.isCourseStatus()){
                getcourseActionPresenter.getCourseAction(CoursepartId,1,20,true);
            }else{
                UIUtils.showToast("本节课程需付费购买方可解锁观看");
            }
        }else if(course.getPartStatus()==1){
            if(course.isCourseStatus()){
                getcourseActionPresenter.getCourseAction(CoursepartId,1,20,true);
            }else{
                UIUtils.showToast("本节课程需邀请两名好友注册或付费购买方可解锁观看");
            }
        }else if(course.getPartStatus()==0){
            getcourseActionPresenter.getCourseAction(CoursepartId,1,20,true);

        }


    }

    @Override
    public void getCourseActionSuccess(CourseActionResopnse courseActionResopnse) {
        if(courseActionResopnse.getCode()==0){
            // An empty or missing action list opens nothing; otherwise the actions replace earlier
            // ones and are serialized under the "jsonstr" extra.
            if (courseActionResopnse.getData() != null && courseActionResopnse.getData().getDataList().size()>0){
                actionArrayList.clear();
                actionArrayList.addAll(courseActionResopnse.getData().getDataList());
                String jsonstr = JSON.toJSONString(actionArrayList);
                Intent intent = new Intent(CourseDetailActivity.this,PlayVideoActiviry.class);
                intent.putExtra("jsonstr",jsonstr);
                startActivity(intent);

            }
        }
    }

    @Override
    public void getCourseActionFailure(Throwable throwable) {
        UIUtils.showErrorToast(throwable);
    }

    /**
     * User type 0 hides the banner while unpaid and shows it otherwise; user type 1 shows it only
     * when orgStatus is 2. In any other case, visibility stays as the layout or an earlier call
     * left it. For example, a rebate of "5" renders as 邀请购买奖励金5元, with the 5 in colour.
     */
    @Override
    public void getuserinfoSuccess(GetUserInfoResponse getUserInfoResponse) {
        if(getUserInfoResponse.getCode()==0){
            if(getUserInfoResponse.getData()!=null){
                int usertype=getUserInfoResponse.getData().getUserType();
                int orgStatus=getUserInfoResponse.getData().getOrgStatus();
                String str = "邀请购买奖励金<font color='#FA3F0A' size='20dp'>" + strCourseRebate + "</font>元";
                // setTextSize(float) takes sp units, so this is 14sp.
                tvjianglij.setTextSize(14);
                if(usertype==0){
                    if ("0".equals(paystatus)) {
                        tvjianglij.setVisibility(View.GONE);
                    }else {
                        tvjianglij.setText(Html.fromHtml(str));
                        tvjianglij.setVisibility(View.VISIBLE);
                    }
                }else if(usertype==1){

                    if(orgStatus==2){
                        tvjianglij.setText(Html.fromHtml(str));
                        tvjianglij.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }

    @Override
    public void getuserinfoFailure(Throwable throwable) {

    }

    /**
     * 获取数据，每次页面显示的时候获取
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so coming back from payment reloads paystatus and
        // the button label.
        uid = (int) SharedPreferencesUtils.getParam(this,"userid",0);
        getcoursedetailPresenter.getCourseDetail(courseId,uid);
    }
    /**
     * True for null, finishing, or, on API 17 and above where isDestroyed exists, destroyed
     * activities.
     */
    public static boolean isDestroy(Activity mActivity) {
        return mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed());
    }
}

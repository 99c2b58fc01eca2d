/*
 * Shows the user's profile header on one screen and sends its taps to other activities. On
 * creation and on each pull-to-refresh, loaduserinfo reads the stored user id. A non-zero id
 * starts a user-info request; its success callback copies the profile into fields, saves a few
 * values to shared preferences, fills the header and then requests the order list. A zero id shows
 * the logged-out header instead. The order-list callbacks decide whether the invite row is shown,
 * and click handling forwards whatever the last successful load stored, with screens opened for a
 * result causing a reload when they return the matching code.
 */
package com.lannera.kfkids.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lannera.kfkids.R;
import com.lannera.kfkids.base.BaseFragment;
import com.lannera.kfkids.network.SharedPreferencesUtils;
import com.lannera.kfkids.network.contract.GetuserinfoContract;
import com.lannera.kfkids.network.contract.OrderListContract;
import com.lannera.kfkids.network.presenter.GetUserInfoPresenter;
import com.lannera.kfkids.network.presenter.OrderlistPresenter;
import com.lannera.kfkids.network.reponse.GetOrderInfoResponse;
import com.lannera.kfkids.network.reponse.GetUserInfoResponse;
import com.lannera.kfkids.ui.activity.AboutweActivity;
import com.lannera.kfkids.ui.activity.InstitutionsInformationActivity;
import com.lannera.kfkids.ui.activity.LoginActivity;
import com.lannera.kfkids.ui.activity.MessageActivity;
import com.lannera.kfkids.ui.activity.OrderActivity;
import com.lannera.kfkids.ui.activity.PerfectinformationActivity;
import com.lannera.kfkids.ui.activity.PerformanceActivity;
import com.lannera.kfkids.ui.activity.SettingActivity;
import com.lannera.kfkids.utils.StringUtil;
import com.lannera.kfkids.utils.UIUtils;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Serves as the view for both presenters, which call back into the four success and failure
 * methods below. It is also the click listener for every view registered in onCreateView.
 */
public class MineFragmet extends BaseFragment implements View.OnClickListener, GetuserinfoContract.View, OrderListContract.View {

    private TextView username;
    private TextView userphone;
    private RoundedImageView userimage;
    private RelativeLayout rellogin;
    private ImageView imagejigou;
    private TextView tvyaoqin;
    private TextView tvset;
    private TextView tvaboutwe;
    private TextView tvorde;
    private TextView myinformation;
    private SwipeRefreshLayout swipeRefreshLayout;
    private GetUserInfoPresenter getUserInfoPresenter;
    /**
     * Stored user id, 0 when logged out; it is re-read from preferences on each load, so a login
     * done elsewhere is only seen here after a refresh or reload.
     */
    private int uid;
    /**
     * These profile values come from the last successful user-info response and are passed on as
     * intent extras; the string fields start empty, while provice, city and area stay null until a
     * load fills them.
     */
    public String struserimage = "";
    public String struserNickName = "";
    public int modelType = 0;
    public int age;
    public float height;
    public float weight;
    public float shoes;
    public String provice;
    public String city;
    public String area;
    public String strweixin = "";
    public String strinvitationCode = "";
    /**
     * 0 selects the individual branches in onClick and in the order callbacks, and any other value
     * takes the institution branches; defaultinfo resets it to 0.
     */
    private int usertype = 0;
    private String orgname;
    /**
     * The value 2 both shows the badge (together with usertype 1) and sends invite taps straight
     * to PerformanceActivity.
     */
    private int orgStatus;
    private String orgMainProject;
    private RelativeLayout relyaoqing;
    /**
     * Serves both as the request code for started activities and as the result code that
     * onActivityResult requires before it reloads.
     */
    private int requestcode = 1000;
    private OrderlistPresenter orderlistPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view= inflater.inflate(R.layout.mine_fragment, container,false);
        username=(TextView)view.findViewById(R.id.username);
        userphone=(TextView)view.findViewById(R.id.userphone);
        rellogin=(RelativeLayout)view.findViewById(R.id.rellogin);
        imagejigou=(ImageView) view.findViewById(R.id.imagejigou);
        tvyaoqin=(TextView)view.findViewById(R.id.tvyaoqin);
        rellogin.setOnClickListener(this);
        userimage=(RoundedImageView) view.findViewById(R.id.userimage);
        tvaboutwe=(TextView)view.findViewById(R.id.tvaboutwe);
        tvaboutwe.setOnClickListener(this);
        userimage.setOnClickListener(this);
        tvset=(TextView)view.findViewById(R.id.tvset);
        myinformation=(TextView)view.findViewById(R.id.myinformation);
        tvorde=(TextView)view.findViewById(R.id.tvorde);
        tvset.setOnClickListener(this);
        myinformation.setOnClickListener(this);
        tvorde.setOnClickListener(this);
        relyaoqing=(RelativeLayout)view.findViewById(R.id.relyaoqing);
        relyaoqing.setOnClickListener(this);
        // Reads the id that the rellogin and avatar clicks test before any load has run; a missing
        // key yields 0, the logged-out value.
        uid=(int) SharedPreferencesUtils.getParam(getActivity(),"userid",0);
        getUserInfoPresenter=new GetUserInfoPresenter(this);
        orderlistPresenter=new OrderlistPresenter(this);
        swipeRefreshLayout=(SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FF702E"));
        // The first load runs before the refresh listener is attached, and it needs both
        // presenters created above.
        loaduserinfo();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loaduserinfo();
                // The spinner is stopped after a fixed 2000 ms rather than from the callbacks, so
                // it can stop before or after the request ends; the null and isRefreshing checks
                // make the delayed run harmless if it already stopped.
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null!=swipeRefreshLayout&&swipeRefreshLayout.isRefreshing()){
                            swipeRefreshLayout.setRefreshing(false);
                        }

                    }
                }, 2000);

            }
        });
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.myinformation:
                //我的消息
                Intent intentmag=new Intent(getActivity(),MessageActivity.class);
                startActivity(intentmag);

                break;
            case R.id.rellogin:
                  //点击登录
                if (uid==0){
                    Intent intent=new Intent(getActivity(),LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.relyaoqing:
                //邀请
                if (usertype==0){
                    Intent intentyaoqing=new Intent(getActivity(),PerformanceActivity.class);
                    startActivity(intentyaoqing);

                }else {
                    if (orgStatus==2){
                        Intent intentyaoqing=new Intent(getActivity(),PerformanceActivity.class);
                        startActivity(intentyaoqing);
                    }else {
                        Intent intent=new Intent(getActivity(),InstitutionsInformationActivity.class);
                        intent.putExtra("provice",provice);
                        intent.putExtra("area",area);
                        intent.putExtra("city",city);
                        intent.putExtra("orgStatus",orgStatus);
                        intent.putExtra("weixin",strweixin);
                        intent.putExtra("usrimage",struserimage);
                        intent.putExtra("orgname",orgname);
                        intent.putExtra("orgMainProject",orgMainProject);
                        startActivityForResult(intent, requestcode);

                    }

                }

                break;
            case R.id.tvaboutwe:
                //关于我们
                Intent intentwe=new Intent(getActivity(),AboutweActivity.class);
                startActivity(intentwe);

                break;
            case R.id.tvorde:
                //订单
                Intent intentorde=new Intent(getActivity(),OrderActivity.class);
                startActivity(intentorde);


                break;
            case R.id.tvset:
                //设置
                Intent intentset=new Intent(getActivity(),SettingActivity.class);
                startActivity(intentset);



                break;
            case R.id.userimage:
                //点击用户的头像
                if (uid==0){
                    Intent intentlogin=new Intent(getActivity(),LoginActivity.class);
                    startActivity(intentlogin);

                }else {
                    //判断是否为机构
                    if (usertype==0){
                        Intent intent=new Intent(getActivity(), PerfectinformationActivity.class);
                        intent.putExtra("usrimage",struserimage);
                        intent.putExtra("usernickname",struserNickName);
                        intent.putExtra("weixin",strweixin);
                        intent.putExtra("invitationCode",strinvitationCode);
                        intent.putExtra("modelType",modelType);
                        intent.putExtra("age" ,age);
                        intent.putExtra("height",height);
                        intent.putExtra("weight",weight);
                        intent.putExtra("provice",provice);
                        intent.putExtra("area",area);
                        intent.putExtra("city",city);
                        intent.putExtra("shoes",shoes);
                        // Opened for a result so that a returned code of 1000 triggers
                        // loaduserinfo.
                        startActivityForResult(intent, requestcode);

                    }else {//机构


                        Intent intent=new Intent(getActivity(),InstitutionsInformationActivity.class);
                        intent.putExtra("provice",provice);
                        intent.putExtra("area",area);
                        intent.putExtra("city",city);
                        intent.putExtra("weixin",strweixin);
                        intent.putExtra("orgname",orgname);
                        intent.putExtra("orgStatus",orgStatus);
                        intent.putExtra("usrimage",struserimage);
                        intent.putExtra("orgMainProject",orgMainProject);
                        startActivityForResult(intent, requestcode);

                    }
                }
                break;
            default:
                break;
        }


    }



    private void loaduserinfo(){
        // Re-reads the id each time so that a login or logout elsewhere decides which path runs.
        uid= (int) SharedPreferencesUtils.getParam(getActivity(),"userid",0);
        if (uid!=0){
            // The header is filled later by getuserinfoSuccess, not here.
            getUserInfoPresenter.getuserinfo(uid);
        }else {
            defaultinfo();
        }
    }

    @Override
    public void getuserinfoSuccess(GetUserInfoResponse response) {
        // A non-zero code changes nothing. Code 0 with no data clears the stored id to 0, but the
        // header keeps its text until the next load shows the logged-out state.
        if (response.getCode()==0){
            if (response.getData()!=null){
                usertype=response.getData().getUserType();
                struserimage=response.getData().getUserImage();
                struserNickName=response.getData().getUserNickName();
                modelType=response.getData().getModelType();
                age=response.getData().getAge();
                height=response.getData().getHeight();
                weight=response.getData().getWeight();
                shoes=response.getData().getShoes();
                provice=response.getData().getProvice();
                city=response.getData().getCity();
                area=response.getData().getArea();
                orgStatus=response.getData().getOrgStatus();
                String strphone=response.getData().getUserPhone();//用户的手机号
                // Saves the avatar, nickname and phone under these keys on every successful load.
                SharedPreferencesUtils.setParam(getActivity(),"struserimage",struserimage);
                SharedPreferencesUtils.setParam(getActivity(),"struserNickName",struserNickName);
                SharedPreferencesUtils.setParam(getActivity(),"strphone",strphone);
                // The badge ends up visible only when orgStatus is 2 and usertype is 1, because
                // the usertype check below hides it again for any other type. For example,
                // usertype 0 with orgStatus 2 ends hidden.
                if (orgStatus==2){
                    imagejigou.setVisibility(View.VISIBLE);
                }else {
                    imagejigou.setVisibility(View.GONE);
                }
                // Null or empty values become empty strings, so the intent extras built in onClick
                // carry "" rather than null.
                if (StringUtil.isNullOrEmpty(response.getData().getOrgName())){
                    orgname="";
                }else {
                    orgname=response.getData().getOrgName();
                }
                if (StringUtil.isNullOrEmpty(response.getData().getOrgMainProject())){
                    orgMainProject="";
                }else {
                    orgMainProject=response.getData().getOrgMainProject();
                }
                if (StringUtil.isNullOrEmpty(response.getData().getWeixin())){
                    strweixin="";
                }else {
                    strweixin=response.getData().getWeixin();
                }
                // Unlike the fields above, the invitation code is stored as received, with no
                // empty-string normalization.
                strinvitationCode=response.getData().getOwnerInvitationCode();
                //显示数据
                username.setText(struserNickName);
                userphone.setText(strphone);
                if (usertype==1){
                    tvyaoqin.setText("申请机构认证，成为凯芙童模合伙人，共享收益");
                }else {
                    imagejigou.setVisibility(View.GONE);
                }
                // Tied to this fragment's lifecycle through Glide.with(this), with no placeholder,
                // unlike the default avatar.
                Glide.with(this).load(struserimage).into(userimage);
                // The order request is only made after a successful profile load, using the id
                // from the response, so the invite row is only decided for logged-in users.
                orderlistPresenter.getOrderList(response.getData().getId(),1);

            }else {
                // Clearing the id makes the next load take the logged-out path.
                SharedPreferencesUtils.setParam(getActivity(),"userid",0);
            }

        }
    }

    @Override
    public void getuserinfoFailure(Throwable throwable) {
        // Only a toast is shown; the fields and views keep whatever the previous load set.
        UIUtils.showErrorToast(throwable);
    }


    /**
     * Shows the logged-out state with the bundled default avatar, without an earlier user's type,
     * badge or invite row. The uid re-read mirrors loaduserinfo and yields 0 on that path.
     */
    private void defaultinfo(){
        username.setText("登录/注册");
        userphone.setText("点击登录");
        // Resetting these stops onClick from sending a logged-out user down the institution
        // branches.
        usertype=0;
        orgStatus=0;
        imagejigou.setVisibility(View.GONE);
        // Once hidden here, only the order-list callbacks show the row again.
        relyaoqing.setVisibility(View.GONE);
        uid=(int) SharedPreferencesUtils.getParam(getActivity(),"userid",0);
        // Glide keeps only the last diskCacheStrategy given, so RESOURCE is the one applied;
        // skipMemoryCache(true) bypasses the memory cache for this load.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .fitCenter()
                .centerCrop()
                .disallowHardwareConfig()
                .circleCrop()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(this).load(R.mipmap.default_avatar).apply(options).into(userimage);
    }

    @Override
    public void getOrderListSuccess(GetOrderInfoResponse response) {
        // The row is shown whenever orders exist; otherwise, and on any error code or missing
        // data, it depends only on usertype. For example, usertype 0 with an empty list gives
        // GONE, and usertype 1 gives VISIBLE in every case.
        if (response.getCode()==0){
            if (response.getData()!=null){
                if (response.getData().getDataList().size()>0){
                    relyaoqing.setVisibility(View.VISIBLE);
                }else {
                    if (usertype==0){
                        relyaoqing.setVisibility(View.GONE);
                    }else {
                        relyaoqing.setVisibility(View.VISIBLE);
                    }
                }
            }else {
                if (usertype==0){
                    relyaoqing.setVisibility(View.GONE);
                }else {
                    relyaoqing.setVisibility(View.VISIBLE);
                }
            }
        }else {
            if (usertype==0){
                relyaoqing.setVisibility(View.GONE);
            }else {
                relyaoqing.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void getOrderListFailure(Throwable throwable) {
        // Same usertype rule as the empty-list case: hidden for individuals, shown for
        // institutions.
        if (usertype==0){
            relyaoqing.setVisibility(View.GONE);
        }else {
            relyaoqing.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must equal 1000, so a screen that returns any other result, such as a cancel,
        // leaves the header as it is.
        if (requestCode==requestcode&&resultCode==requestcode){
            loaduserinfo();
        }

    }
}

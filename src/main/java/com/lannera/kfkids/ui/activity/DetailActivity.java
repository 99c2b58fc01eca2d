/*
 * Shows the current user's invitation records. onCreate attaches an empty adapter and requests
 * page 1 of 10 records for the stored user id. A successful reply replaces the adapter's data and
 * shows the list in place of the linhavedata view. A failed call, or a reply without records,
 * changes nothing.
 */
package com.lannera.kfkids.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lannera.kfkids.R;
import com.lannera.kfkids.adapter.DetailAdapter;
import com.lannera.kfkids.been.MyInvationRecordBean;
import com.lannera.kfkids.network.SharedPreferencesUtils;
import com.lannera.kfkids.network.contract.CanMyInvationRecordContract;
import com.lannera.kfkids.network.presenter.CanMyInvationPresenter;
import com.lannera.kfkids.network.reponse.GetMyInvationRecordResponse;
import com.lannera.kfkids.view.PowerfulRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends Activity implements CanMyInvationRecordContract.View {
    private PowerfulRecyclerView course_detail_list;
    private ImageView back;
    private DetailAdapter detailAdapter;
    private CanMyInvationPresenter canMyInvationPresenter;
    private List<MyInvationRecordBean> myInvationRecordBeans;
    private LinearLayout linhavedata;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail);
        linhavedata=(LinearLayout) findViewById(R.id.linhavedata);
        back=(ImageView) findViewById(R.id.back);
        course_detail_list =(PowerfulRecyclerView)findViewById(R.id.course_detail_list);
        // The adapter is attached before any data, so the list stays empty until the reply
        // arrives.
        detailAdapter= new DetailAdapter(this);
        myInvationRecordBeans=new ArrayList<>();
        course_detail_list.setAdapter(detailAdapter);
        canMyInvationPresenter=new CanMyInvationPresenter(this);
        int uid = (int) SharedPreferencesUtils.getParam(this,"userid",0);
        // The user id is 0 when none is stored; the request is sent regardless.
        canMyInvationPresenter.getMyInvationRecord(uid,1,10,true);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void getCanMyInvationRecordSuccess(GetMyInvationRecordResponse getMyInvationRecordResponse) {
        // All three checks must pass; otherwise both views keep the visibility they were given at
        // creation.
        if (getMyInvationRecordResponse.getCode() == 0
                && getMyInvationRecordResponse.getData() != null
                && getMyInvationRecordResponse.getData().getMyInvationRecordBeans() != null) {
            // The same list object is cleared and refilled, then handed to replaceData.
            myInvationRecordBeans.clear();
            // The list is shown and linhavedata hidden even when the returned record list is
            // empty.
            course_detail_list.setVisibility(View.VISIBLE);
            linhavedata.setVisibility(View.GONE);
            myInvationRecordBeans.addAll(getMyInvationRecordResponse.getData().getMyInvationRecordBeans());
            detailAdapter.replaceData(myInvationRecordBeans);
            detailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getCanMyInvationRecordFailure(Throwable throwable) {

    }
}

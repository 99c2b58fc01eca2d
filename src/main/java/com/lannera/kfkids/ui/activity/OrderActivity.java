/*
 * Shows the signed-in user's orders. onCreate reads the stored user id, defaulting to 0, and asks
 * OrderlistPresenter for the list with argument 1. getOrderListSuccess then fills the adapter; the
 * no-data layout stays visible unless at least one order arrives.
 */
package com.lannera.kfkids.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lannera.kfkids.R;
import com.lannera.kfkids.adapter.OrderListAdapter;
import com.lannera.kfkids.base.BaseActivity;
import com.lannera.kfkids.base.OrderDataList;
import com.lannera.kfkids.network.SharedPreferencesUtils;
import com.lannera.kfkids.network.contract.OrderListContract;
import com.lannera.kfkids.network.presenter.OrderlistPresenter;
import com.lannera.kfkids.network.reponse.GetOrderInfoResponse;
import com.lannera.kfkids.utils.UIUtils;
import com.lannera.kfkids.view.PowerfulRecyclerView;

import java.util.ArrayList;

/**
 * 订单信息界面
 */
public class OrderActivity extends BaseActivity implements OrderListContract.View {
    private ImageView back;
    private OrderlistPresenter orderlistPresenter;
    private PowerfulRecyclerView course_detail_list;
    private OrderListAdapter orderListAdapter;
    private ArrayList<OrderDataList> lists;
    private LinearLayout relnodata;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_layout);
        lists = new ArrayList<OrderDataList>();
        orderlistPresenter = new OrderlistPresenter(this);
        back = (ImageView) findViewById(R.id.back);
        relnodata = (LinearLayout) findViewById(R.id.relnodata);
        course_detail_list = (PowerfulRecyclerView) findViewById(R.id.course_detail_list);
        orderListAdapter = new OrderListAdapter(this);
        // The cast assumes "userid" was saved as an int; with no stored value the request is made
        // for id 0.
        int uid = (int) SharedPreferencesUtils.getParam(this, "userid", 0);
        orderlistPresenter.getOrderList(uid,1);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void getOrderListSuccess(GetOrderInfoResponse resonse) {
            if(resonse.getCode()==0){
                if(resonse.getData()!=null) {
                    // Hides the empty-state view only for a non-empty list; a non-zero code, null
                    // data or zero orders all leave it showing.
                    if(resonse.getData().getDataList().size()>0){
                        relnodata.setVisibility(View.GONE);
                        lists.addAll(resonse.getData().getDataList());
                        orderListAdapter.replaceData(lists);
                        // The adapter is attached only here, so the list has no adapter until the
                        // first successful non-empty response.
                        course_detail_list.setAdapter(orderListAdapter);
                        orderListAdapter.notifyDataSetChanged();
                    }
                }
            }
    }

    @Override
    public void getOrderListFailure(Throwable t) {
        UIUtils.showErrorToast(t);
    }
}

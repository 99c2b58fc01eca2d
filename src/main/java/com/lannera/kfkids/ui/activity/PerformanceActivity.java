/*
 * Shows the user's earnings and invited friends. onCreate reads the stored user id and asks for the
 * invitation list; onResume asks for the withdrawable balance and bounty. Each success callback
 * updates only its own views. The cached BalanceMoney and BountyMoney are forwarded to
 * WithdrawalAcivity on tap, so they are still 0 if the balance response has not arrived. The
 * remaining links open the sharing and detail screens.
 */
package com.lannera.kfkids.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannera.kfkids.R;
import com.lannera.kfkids.adapter.InvitationListAdapter;
import com.lannera.kfkids.been.GetInvitationListbean;
import com.lannera.kfkids.network.SharedPreferencesUtils;
import com.lannera.kfkids.network.contract.CanAliPayMoneyContract;
import com.lannera.kfkids.network.contract.GetInvitationListContract;
import com.lannera.kfkids.network.presenter.CanAliPayMoneyPresenter;
import com.lannera.kfkids.network.presenter.GetInvitationListPresenter;
import com.lannera.kfkids.network.reponse.CanAliPayMoneyResponse;
import com.lannera.kfkids.network.reponse.GetInvitationListResponse;
import com.lannera.kfkids.view.PowerfulRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的业绩界面
 */
public class PerformanceActivity extends Activity implements CanAliPayMoneyContract.View, GetInvitationListContract.View{
    private TextView tvincode;
    private TextView tvwithdrawal;
    private TextView tvdetail;
    private ImageView back;
    private TextView tvamount;
    private TextView tvBountyMoney;
    private TextView tvshowmine;
    private PowerfulRecyclerView course_detail_list;
    private InvitationListAdapter invitationListAdapter;
    private CanAliPayMoneyPresenter canAliPayMoneyPresenter;
    private GetInvitationListPresenter getInvitationListPresenter;
    private ArrayList<GetInvitationListbean> lists;
    private List<GetInvitationListbean> data;
    /**
     * Whole-number amounts filled by getCanAliPayMoneySuccess; they stay 0 if that request fails
     * or returns a non-zero code.
     */
    int BalanceMoney;
    int BountyMoney;
    private int uid;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.performance);
        tvshowmine = (TextView) findViewById(R.id.tvshowmine);
        tvincode = (TextView) findViewById(R.id.tvincode);
        tvwithdrawal = (TextView) findViewById(R.id.tvwithdrawal);
        tvdetail = (TextView) findViewById(R.id.tvdetail);
        back = (ImageView) findViewById(R.id.back);
        tvamount = (TextView) findViewById(R.id.tvamount);
        tvBountyMoney = (TextView) findViewById(R.id.tvBountyMoney);
        course_detail_list = (PowerfulRecyclerView) findViewById(R.id.course_detail_list);
        data = new ArrayList<GetInvitationListbean>();
        canAliPayMoneyPresenter = new CanAliPayMoneyPresenter(this);
        getInvitationListPresenter = new GetInvitationListPresenter(this);
        lists = new ArrayList<GetInvitationListbean>();
        invitationListAdapter = new InvitationListAdapter(this);
        // Attaching the adapter before any data arrives lets replaceData in the callback update a
        // list that is already on screen.
        course_detail_list.setAdapter(invitationListAdapter);
        uid = (int) SharedPreferencesUtils.getParam(this,"userid",0);
        getInvitationListPresenter.getGetInvitationList(uid,1,10);


        tvincode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent  = new Intent(PerformanceActivity.this,AppshareActivity.class);
                startActivity(intent);
            }
        });
        tvwithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent  = new Intent(PerformanceActivity.this,WithdrawalAcivity.class);
                // Passes the amounts cached at tap time, not freshly fetched ones.
                intent.putExtra("BalanceMoney",BalanceMoney);
                intent.putExtra("BountyMoney",BountyMoney);
                startActivity(intent);
            }
        });
        tvdetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent  = new Intent(PerformanceActivity.this,DetailActivity.class);
                startActivity(intent);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The amounts are fetched on every return to the screen, so a withdrawal shows at once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        canAliPayMoneyPresenter.getCanAliPayMoney(uid);
    }

    @Override
    public void getCanAliPayMoneySuccess(CanAliPayMoneyResponse response) {//可提现金额
        if(response.getCode()==0){
            if(response.getData()!=null){
                BountyMoney = response.getData().getBountyMoney();
                BalanceMoney = response.getData().getBalanceMoney();
                // Zero shows fixed two-decimal text, while other values print the int as is; for
                // example 25 becomes "¥25" with no decimals. The zero text for the bounty has no
                // space after the sign, unlike the balance.
                if(response.getData().getBountyMoney()==0){
                    tvBountyMoney.setText("¥0.00");
                }else{
                    tvBountyMoney.setText("¥"+response.getData().getBountyMoney());
                }
                if(BalanceMoney==0){
                    tvamount.setText("¥ 0.00");
                }else{
                    tvamount.setText("¥"+BalanceMoney);
                }
            }
        }
    }

    @Override
    public void getCanAliPayMoneyFailure(Throwable t) {

    }

    @Override
    public void getGetInvitationListSuccess(GetInvitationListResponse response) {//获取邀请好友列表信息
        if(response.getCode()==0){
            if(response.getData()!=null){
                // The heading becomes visible whenever data is non-null, even if the list is
                // empty.
                tvshowmine.setVisibility(View.VISIBLE);
                // Clearing before adding makes a repeated response replace the shown entries
                // instead of appending to them.
                lists.clear();
                lists.addAll(response.getData());
                invitationListAdapter.replaceData(lists);
                invitationListAdapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    public void getGetInvitationListFailure(Throwable t) {
    }
}

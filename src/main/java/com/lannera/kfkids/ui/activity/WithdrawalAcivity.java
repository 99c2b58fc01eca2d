/*
 * Withdrawal screen: it takes two amounts from the starting intent, lets the user pick an account
 * through AddAlipayAccountActivity, and checks the entered amount when the next button is tapped,
 * then sends the withdrawal. The picked account comes back through onActivityResult under request
 * code 0x2, is kept in account and written into intoalipay, which the first check then reads as
 * filled.
 */
package com.lannera.kfkids.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannera.kfkids.R;
import com.lannera.kfkids.network.SharedPreferencesUtils;
import com.lannera.kfkids.network.contract.WithdrawalContract;
import com.lannera.kfkids.network.presenter.WithdrawalPresenter;
import com.lannera.kfkids.network.reponse.WithdrawalResponse;
import com.lannera.kfkids.network.request.WithdrawalRequest;
import com.lannera.kfkids.utils.StringUtil;
import com.lannera.kfkids.utils.UIUtils;

public class WithdrawalAcivity extends Activity implements WithdrawalContract.View {
    private RelativeLayout addalipay;
    private ImageView back;
    private  TextView tvmoney;
    private Button btn_next;
    private TextView intoalipay;
    private  int BalanceMoney;
    private  int BountyMoney;
    private String account;
    private WithdrawalPresenter withdrawalPresenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdrawal);
        addalipay=(RelativeLayout)findViewById(R.id.addalipay);
        back=(ImageView)findViewById(R.id.back);
        tvmoney=(TextView)findViewById(R.id.tvmoney);
        btn_next=(Button)findViewById(R.id.btn_next);
        intoalipay=(TextView)findViewById(R.id.intoalipay);
        withdrawalPresenter=new WithdrawalPresenter(this);

        // Both amounts fall back to 0 when the caller did not put them in the intent.
        BalanceMoney=getIntent().getIntExtra("BalanceMoney",0);
        BountyMoney=getIntent().getIntExtra("BountyMoney",0);
        addalipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(WithdrawalAcivity.this,AddAlipayAccountActivity.class);
                startActivityForResult(intent,0x2);
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first that fails: no account chosen, no
                // amount entered, an amount not above zero, then an amount above BountyMoney; for
                // example 50.5 against a BountyMoney of 50 is refused. Passing all four sends the
                // withdrawal.
                if (StringUtil.isNullOrEmpty(intoalipay.getText().toString())){
                    UIUtils.showToast("请选择提现账号!");
                    return;
                }
                if (StringUtil.isNullOrEmpty(tvmoney.getText().toString())){
                    UIUtils.showToast("提现金额必须大于零!");
                    return;
                }
                // Text that is no number, such as a lone ".", counts as zero.
                double money;
                try {
                    money = Double.parseDouble(tvmoney.getText().toString());
                } catch (NumberFormatException e) {
                    money = 0;
                }
                if (money <= 0){
                    UIUtils.showToast("提现金额必须大于零!");
                    return;
                }
                if (money>BountyMoney){
                    UIUtils.showToast("您没有这么多余额!");
                    return;
                }
                int uid = (int) SharedPreferencesUtils.getParam(WithdrawalAcivity.this, "userid", 0);
                withdrawalPresenter.withdrawal(new WithdrawalRequest(uid, account, money));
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result whose result code is also 0x2 is taken; the account is shown wrapped in
        // parentheses, so abc appears as "( abc )".
        if (requestCode==0x2&&resultCode==0x2){
            account=data.getStringExtra("aliaccount");
            intoalipay.setText("( "+account+" )");
        }
    }

    @Override
    public void WithdrawalSuccess(WithdrawalResponse withdrawalResponse) {
        // The server message is shown either way; only code 0 closes the screen.
        UIUtils.showToast(withdrawalResponse.getMsg());
        if (withdrawalResponse.getCode() == 0) {
            finish();
        }
    }

    @Override
    public void WithdrawalFailure(Throwable t) {
        UIUtils.showErrorToast(t);
    }
}

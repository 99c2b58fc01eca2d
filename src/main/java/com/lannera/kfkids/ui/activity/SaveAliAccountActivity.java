/*
 * Collects an account, a repeat of it and a real name, validates them, and sends an
 * AddAliPayAccountRequest through the presenter, which reports back through the two view
 * callbacks. On a server code of 0 it returns result 2 to the caller and closes.
 */
package com.lannera.kfkids.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannera.kfkids.R;
import com.lannera.kfkids.network.SharedPreferencesUtils;
import com.lannera.kfkids.network.contract.AddAliPayAccountContract;
import com.lannera.kfkids.network.presenter.AddAliPayAccountPresenter;
import com.lannera.kfkids.network.reponse.AddaliaccountResponse;
import com.lannera.kfkids.network.request.AddAliPayAccountRequest;
import com.lannera.kfkids.utils.StringUtil;
import com.lannera.kfkids.utils.UIUtils;
import com.lannera.kfkids.view.ClearEditText;

public class SaveAliAccountActivity extends Activity implements AddAliPayAccountContract.View {

    private ImageView back;
    private TextView tvincode;
    /**
     * enphone holds the account, cofimusername its repeat and realeditname the real name.
     */
    private ClearEditText enphone,cofimusername,realeditname;
    private AddAliPayAccountPresenter addAliPayAccountPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_aliaccount_layout);
        back = (ImageView) findViewById(R.id.back);
        enphone = (ClearEditText) findViewById(R.id.enphone);
        cofimusername = (ClearEditText) findViewById(R.id.cofimusername);
        realeditname = (ClearEditText) findViewById(R.id.realeditname);
        tvincode = (TextView) findViewById(R.id.tvincode);
        addAliPayAccountPresenter = new AddAliPayAccountPresenter(SaveAliAccountActivity.this);
        tvincode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String aliaccount = enphone.getText().toString();
                String alicofimusername = cofimusername.getText().toString();
                String strrealeditname = realeditname.getText().toString();
                // Checks run in order and stop at the first failure with its own toast; e.g. an
                // account with an empty repeat shows only the confirm prompt.
                if (StringUtil.isNullOrEmpty(aliaccount)) {
                    UIUtils.showToast("请输入支付宝账号");
                    return;
                }
                if (StringUtil.isNullOrEmpty(alicofimusername)) {
                    UIUtils.showToast("请确认支付宝账号");
                    return;
                }

                // Exact, case-sensitive comparison with no trimming, so a trailing space makes the
                // two entries differ.
                if (!alicofimusername.equals(aliaccount)) {
                    UIUtils.showToast("两次支付宝账号不一致");
                    return;
                }

                if (StringUtil.isNullOrEmpty(strrealeditname)) {
                    UIUtils.showToast("请输入真实姓名");
                    return;
                }
                // The user id comes from shared preferences, 0 when absent.
                int uid = (int) SharedPreferencesUtils.getParam(SaveAliAccountActivity.this, "userid", 0);
                // Only the account and name are sent; the repeat is used just for the match check.
                AddAliPayAccountRequest addAliPayAccountRequest = new AddAliPayAccountRequest(uid, aliaccount, strrealeditname);
                addAliPayAccountPresenter.AddAliPayAccount(addAliPayAccountRequest);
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
    public void AddAliPayAccountSuccess(AddaliaccountResponse addaliaccountResponse) {
        // The server message is shown either way, but only code 0 sets result 2 and closes the
        // screen.
        if (addaliaccountResponse.getCode() == 0) {
            UIUtils.showToast(addaliaccountResponse.getMsg());
            setResult(2);
            finish();
        } else {
            UIUtils.showToast(addaliaccountResponse.getMsg());
        }
    }

    @Override
    public void AddAliPayAccountFailure(Throwable t) {
        // A request that never got a response is reported through the shared error toast.
        UIUtils.showErrorToast(t);
    }
}

/*
 * Sends an SMS code to the mobile number passed in the Intent, then starts a 60-second countdown
 * before a resend is allowed. Once the user has typed the full code, it sends that code, with the
 * Intent's openId and userType, as a register-or-login request. On success it stores the returned
 * token, ids and user type in shared preferences, opens MainActivity and closes itself. If the
 * response has no data, it shows the response message instead. The two presenters report back
 * through the four view callbacks at the end.
 */
package com.lannera.kfkids.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannera.kfkids.R;
import com.lannera.kfkids.base.BaseActivity;
import com.lannera.kfkids.network.SharedPreferencesUtils;
import com.lannera.kfkids.network.contract.GetSmsContract;
import com.lannera.kfkids.network.contract.LoginDeviceContract;
import com.lannera.kfkids.network.presenter.GetSmsPresenter;
import com.lannera.kfkids.network.presenter.LoginDevicePresenter;
import com.lannera.kfkids.network.reponse.RegistORLoginReponse;
import com.lannera.kfkids.network.reponse.SendSmsReponse;
import com.lannera.kfkids.network.request.ResigtORLoginRequest;
import com.lannera.kfkids.ui.MainActivity;
import com.lannera.kfkids.utils.UIUtils;
import com.lannera.kfkids.view.PhoneCode;

public class GetSmsCodeActivity extends BaseActivity implements GetSmsContract.View, LoginDeviceContract.View {
    private PhoneCode editsms;
    private TextView tvmsg, numbercode;
    private ImageView back;
    private GetSmsPresenter getSmsPresenter;
    private String mobile;
    private String openId, strcode;
    private int userType;
    private LoginDevicePresenter loginDevicePresenter;
    /**
     * Counts down 60000 ms in 1000 ms ticks, and each tick shows whole seconds left, so 59000 ms
     * shows "59". Calling start() again restarts it from 60 s.
     */
    final CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

            numbercode.setClickable(false);
            numbercode.setText("" + millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            // Resend is only possible after the countdown has finished, because only then does the
            // label become clickable.
            numbercode.setText("重新获取");
            numbercode.setClickable(true);
        }

    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_smscode);
        getSmsPresenter = new GetSmsPresenter(this);
        loginDevicePresenter = new LoginDevicePresenter(this);
        editsms = (PhoneCode) findViewById(R.id.editsms);
        tvmsg = (TextView) findViewById(R.id.tvmsg);
        numbercode = (TextView) findViewById(R.id.numbercode);
        back = (ImageView) findViewById(R.id.back);
        // The Intent must carry extras and a non-null mobile, or this line and the substring below
        // throw.
        mobile = getIntent().getExtras().getString("mobile");
        openId = getIntent().getStringExtra("openId");
        userType = getIntent().getIntExtra("userType", 0);
        strcode = getIntent().getStringExtra("code");
        // Takes everything from index 7 onward, so an 11-digit number keeps its last 4 digits. A
        // number shorter than 7 characters throws.
        String submobile = mobile.substring(7, mobile.length());
        // The first code is requested as soon as the screen opens, together with the countdown, so
        // the resend label starts out disabled.
        getSmsPresenter.getsms(mobile);
        timer.start();
        numbercode.setClickable(false);
        numbercode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer restarts before the request, so the label is locked even if the
                // request fails.
                timer.start();
                numbercode.setClickable(false);
                getSmsPresenter.getsms(mobile);
            }
        });
        editsms.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onSucess(String code) {
                // PhoneCode calls this with the complete code. The last constructor argument is
                // always an empty string here.
                ResigtORLoginRequest resigtORLoginRequest = new ResigtORLoginRequest(mobile, code, userType, openId, "");
                loginDevicePresenter.registorloginDevice(resigtORLoginRequest);
            }

            @Override
            public void onInput() {

            }
        });
        tvmsg.setText("我们已经为你尾号为 " + submobile + " 的手机发送");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void getsmsSuccess(SendSmsReponse response) {

    }

    @Override
    public void getsmsFailure(Throwable throwable) {
        // A failed send only shows a toast, and the countdown keeps running until it ends.
        UIUtils.showErrorToast(throwable);
    }

    @Override
    public void registorloginSuccess(RegistORLoginReponse response) {
        // A null data field means the request did not succeed, so the screen stays open for
        // another try.
        if (response.data != null) {
            String token = response.data.token;
            int userid = response.data.userid;
            // Every value is saved before MainActivity starts.
            SharedPreferencesUtils.setParam(this, "msg", response.data.msg);
            SharedPreferencesUtils.setParam(this, "sessionKey", response.data.sessionKey);
            SharedPreferencesUtils.setParam(this, "openId", response.data.openId);
            SharedPreferencesUtils.setParam(this, "authtoken", token);
            SharedPreferencesUtils.setParam(this, "userid", userid);
            SharedPreferencesUtils.setParam(this, "userType", response.data.getUserType());
            Intent intent = new Intent(GetSmsCodeActivity.this, MainActivity.class);
            startActivity(intent);
            // Calling finish() takes this screen off the back stack, so Back does not return to
            // code entry.
            finish();
        } else {
            UIUtils.showToast(response.getMsg());
        }
    }

    @Override
    public void registorloginFailure(Throwable throwable) {
        UIUtils.showErrorToast(throwable);
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}

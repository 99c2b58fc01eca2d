/*
 * Signs a user in either by phone number or through WeChat authorization. In the phone path, the
 * next button is enabled only while the field holds text. A pattern check on click then gates the
 * hand-off to GetSmsCodeActivity, along with the userType received at launch. In the WeChat path,
 * the app registers with the SDK and sends an auth request, and WXEntryActivity returns the code
 * through statesCallBack. That code goes to GetWXloginPresenter, whose success callback either
 * routes to phone binding or stores the session values in shared preferences and opens
 * MainActivity.
 */
package com.lannera.kfkids.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannera.kfkids.R;
import com.lannera.kfkids.base.BaseActivity;
import com.lannera.kfkids.network.BaseConfig;
import com.lannera.kfkids.network.SharedPreferencesUtils;
import com.lannera.kfkids.network.contract.WXloginContract;
import com.lannera.kfkids.network.presenter.GetWXloginPresenter;
import com.lannera.kfkids.network.reponse.RegistORLoginReponse;
import com.lannera.kfkids.ui.MainActivity;
import com.lannera.kfkids.utils.StringUtil;
import com.lannera.kfkids.utils.UIUtils;
import com.lannera.kfkids.wxapi.WXEntryActivity;
import com.maning.mndialoglibrary.MProgressDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LoginActivity extends BaseActivity implements WXEntryActivity.OnstatesListener, WXloginContract.View {
    private EditText editphone;
    private Button btn_next;
    private ImageView back;
    private TextView registbtn;
    private ImageView wechatlogin;
    private GetWXloginPresenter wXloginPresenter;
    private IWXAPI api;
    /**
     * Read from the launching intent, defaulting to 0 when the extra is absent, and passed
     * unchanged to GetSmsCodeActivity.
     */
    private int userType;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        editphone = (EditText) findViewById(R.id.editphone);
        btn_next = (Button) findViewById(R.id.btn_next);
        back = (ImageView) findViewById(R.id.back);
        registbtn = (TextView) findViewById(R.id.registbtn);
        wechatlogin = (ImageView) findViewById(R.id.wechatlogin);
        userType=getIntent().getIntExtra("userType",0);
        wXloginPresenter = new GetWXloginPresenter(this);
        // Registers this activity with WXEntryActivity so the auth code it receives is delivered
        // to statesCallBack here.
        WXEntryActivity.setstatesListener(this);

        // The API object must exist before wechatlogin is tapped, because WXlogin sends its
        // request through api.
        regToWx();

        wechatlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WXlogin();
            }
        });
        registbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, SelectIdentityActivity.class);
                startActivityForResult(intent, 1);
            }
        });

        editphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Resets the button to the disabled look on every change, so deleting all text
                // leaves it disabled; it is re-enabled only when the field holds non-empty text.
                btn_next.setBackground(getResources().getDrawable(R.drawable.buttonunableclickstyle));
                btn_next.setClickable(false);
                if (charSequence.length() > 0) {
                    String strphone = editphone.getText().toString();
                    if (!StringUtil.isNullOrEmpty(strphone)) {
                        btn_next.setClickable(true);
                        btn_next.setBackground(getResources().getDrawable(R.drawable.buttonstyle));
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs only on click, so an enabled button does not mean the number is
                // valid.
                if(!isPhoneValid(editphone.getText().toString())){
                    UIUtils.showToast("请输入有效手机号");
                    return;
                }else{
                    Intent intent = new Intent(LoginActivity.this, GetSmsCodeActivity.class);
                    intent.putExtra("userType",userType);
                    // The phone path sends an empty openId, whereas the WeChat binding path below
                    // forwards the openId returned by the server.
                    intent.putExtra("openId","");
                    intent.putExtra("mobile", editphone.getText().toString());
                    startActivity(intent);
                }

            }
        });
    }
    private void regToWx() {
        api = WXAPIFactory.createWXAPI(this, BaseConfig.APP_ID, true);
        api.registerApp(BaseConfig.APP_ID);
    }


    /**
     * 通过正则表达式验证你的手机号
     */
    private boolean isPhoneValid(String phone) {
        // Accepts exactly 11 digits starting with 1, with the second and third digits limited to
        // the listed prefixes; for example "13812345678" matches through 3[0-9], while
        // "12012345678" fails because 2 is not an allowed second digit.
        String strPattem = "^1(3[0-9]|4[579]|5[0-35-9]|6[0-9]|7[0135678]|8[0-9]|9[0-9])\\d{8}$";
        return phone.matches(strPattem);
    }

    private void WXlogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_xb_live_state";
        api.sendReq(req);
    }

    //声明一个字符变量用来存储微信登陆成功返回的code
    String strcode ="";
    @Override
    public void statesCallBack(int status,String strcode) {
        // The progress dialog shown here is dismissed in both the success and failure callbacks;
        // the status argument is not used.
        MProgressDialog.showProgress(this, "登录中...");
        this.strcode = strcode;
        wXloginPresenter.getWXlogin(strcode);
    }

    @Override
    public void getWXloginSuccess(RegistORLoginReponse reponse) {
        MProgressDialog.dismissProgress();
        // For a non-zero code nothing happens beyond dismissing the progress dialog.
        if (reponse.getCode() == 0) {
            if(reponse.getData()!=null){
                // An account with an empty phone is sent to BindphoneActivity with its openId and
                // the original code; finish removes the login screen from the back stack in both
                // branches.
                if(StringUtil.isNullOrEmpty(reponse.getData().getUserPhone())){
                    Intent intent = new Intent(this,BindphoneActivity.class);
                    intent.putExtra("openId",reponse.getData().getOpenId());
                    intent.putExtra("code",strcode);
                    startActivity(intent);
                    finish();
                }else{
                    //微信登录后如果已绑定手机号,则直接登录至首页
                    SharedPreferencesUtils.setParam(this, "msg", reponse.getData().getMsg());
                    // These keys are read elsewhere; for example "userid" is read back as an int
                    // by the order, payment and performance screens.
                    SharedPreferencesUtils.setParam(this, "sessionKey", reponse.getData().getSessionKey());
                    SharedPreferencesUtils.setParam(this, "openId", reponse.getData().getOpenId());//OpenId
                    SharedPreferencesUtils.setParam(this, "authtoken", reponse.getData().getToken());//登录Token
                    SharedPreferencesUtils.setParam(this, "userid", reponse.getData().userid);
                    SharedPreferencesUtils.setParam(this, "userType", reponse.data.getUserType());
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }else{
                UIUtils.showToast(reponse.getMsg());
            }
        }
    }

    @Override
    public void getWXloginFailure(Throwable t) {
        MProgressDialog.dismissProgress();
        UIUtils.showErrorToast(t);
    }
}

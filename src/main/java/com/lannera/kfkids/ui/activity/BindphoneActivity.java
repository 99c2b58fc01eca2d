/*
 * "绑定手机": takes a phone number, checks it like LoginActivity, and hands it to
 * GetSmsCodeActivity together with the openId, userType and WeChat code received at launch.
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

import com.lannera.kfkids.R;
import com.lannera.kfkids.base.BaseActivity;
import com.lannera.kfkids.utils.StringUtil;
import com.lannera.kfkids.utils.UIUtils;

public class BindphoneActivity extends BaseActivity {
    private EditText editphone;
    private Button btn_next;
    private ImageView back;
    private String openId;
    private String strcode;
    /**
     * These three values only pass through this screen to GetSmsCodeActivity unchanged, except for
     * the null-to-empty step applied to openId.
     */
    private int userType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bindphone);
        editphone = (EditText) findViewById(R.id.editphone);
        btn_next = (Button) findViewById(R.id.btn_next);
        back = (ImageView) findViewById(R.id.back);
        // SelectIdentityActivity may pass a null openId; GetSmsCodeActivity gets "" then.
        openId = getIntent().getStringExtra("openId");
        if (openId == null) {
            openId = "";
        }
        // Without a "userType" extra, getIntExtra returns the default 0, and that value is
        // forwarded.
        userType = getIntent().getIntExtra("userType", 0);
        // This can be null when no "code" extra was sent, and it is forwarded as is.
        strcode = getIntent().getStringExtra("code");
        editphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same enabling rule as LoginActivity: the button is active only with text.
                btn_next.setBackground(getResources().getDrawable(R.drawable.buttonunableclickstyle));
                // The button is reset to disabled on every text change and then enabled again only
                // when text remains. Deleting the last character therefore disables it.
                btn_next.setClickable(false);
                if (!StringUtil.isNullOrEmpty(editphone.getText().toString())) {
                    btn_next.setClickable(true);
                    btn_next.setBackground(getResources().getDrawable(R.drawable.buttonstyle));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The enabling rule only checks that the field is not empty, so the full pattern
                // is checked here. For example, "12345" enables the button but fails this check
                // and shows the toast.
                if (!isPhoneValid(editphone.getText().toString())) {
                    UIUtils.showToast("请输入有效手机号");
                    return;
                }
                Intent intent = new Intent(BindphoneActivity.this, GetSmsCodeActivity.class);
                intent.putExtra("mobile", editphone.getText().toString());
                intent.putExtra("openId", openId);
                intent.putExtra("userType", userType);
                intent.putExtra("code", strcode);
                startActivity(intent);
                // This screen finishes once the next one starts, so going back from
                // GetSmsCodeActivity skips past it.
                finish();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The same mobile number pattern as LoginActivity.
     */
    private boolean isPhoneValid(String phone) {
        // The number must be 1, then one of the listed two-digit prefixes, then exactly 8 digits,
        // which makes 11 digits in all. For example, "13812345678" matches as 1, 38, 12345678,
        // while "14612345678" fails because the digit after 4 must be 5, 7 or 9.
        String strPattem = "^1(3[0-9]|4[579]|5[0-35-9]|6[0-9]|7[0135678]|8[0-9]|9[0-9])\\d{8}$";
        // matches tests the whole string, and the text is not trimmed, so a leading or trailing
        // space makes an otherwise valid number fail.
        return phone.matches(strPattem);
    }
}

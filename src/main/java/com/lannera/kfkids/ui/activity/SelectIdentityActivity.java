/*
 * Lets the user choose between two identity types and passes the choice as userType, together with
 * the openId received from the caller, to BindphoneActivity.
 */
package com.lannera.kfkids.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannera.kfkids.R;
import com.lannera.kfkids.base.BaseActivity;

//选择身份
public class SelectIdentityActivity extends BaseActivity implements View.OnClickListener {

    private TextView institutions, modils;
    private ImageView back;
    /**
     * Taken from the launching intent and passed on unchanged; it is null if the extra was absent.
     */
    private String openId = "";
    private int userType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_identity);
        institutions = (TextView) findViewById(R.id.institutions);
        modils = (TextView) findViewById(R.id.modils);
        back = (ImageView) findViewById(R.id.back);
        openId = getIntent().getStringExtra("openId");
        institutions.setOnClickListener(this);
        modils.setOnClickListener(this);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onClick(View view) {
        // modils is the personal choice (0); institutions is 1.
        switch (view.getId()) {
            case R.id.institutions:
                userType = 1;
                startintent();
                break;
            case R.id.modils:
                //个人
                userType = 0;
                startintent();
                break;
        }
    }

    /**
     * This screen is not finished, so back from the binding screen returns here.
     */
    private void startintent() {
        Intent intent = new Intent(this, BindphoneActivity.class);
        intent.putExtra("userType", userType);
        intent.putExtra("openId", openId);
        startActivity(intent);
    }
}

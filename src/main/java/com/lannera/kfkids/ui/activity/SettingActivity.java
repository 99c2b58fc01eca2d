/*
 * Settings: opens "关于我们" and logs out. Logging out clears the stored session, tells the
 * listener registered through setexit, and opens a fresh main screen in a new task.
 */
package com.lannera.kfkids.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannera.kfkids.R;
import com.lannera.kfkids.base.BaseActivity;
import com.lannera.kfkids.listener.ExitAppInteraction;
import com.lannera.kfkids.network.SharedPreferencesUtils;
import com.lannera.kfkids.ui.MainActivity;

public class SettingActivity extends BaseActivity {
    private ImageView back;
    private TextView tvaboutwe;
    private Button btn_exit;
    private static ExitAppInteraction exitAppInteraction;

    /**
     * HomeFragment registers itself here so it can empty its course list on logout.
     */
    public static void setexit(ExitAppInteraction exitApp) {
        exitAppInteraction = exitApp;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        back = (ImageView) findViewById(R.id.back);
        tvaboutwe = (TextView) findViewById(R.id.tvaboutwe);
        btn_exit = (Button) findViewById(R.id.btn_exit);
        tvaboutwe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, AboutweActivity.class));
            }
        });
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void logout() {
        // userid 0 is what every screen reads as "not logged in".
        SharedPreferencesUtils.setParam(this, "userid", 0);
        SharedPreferencesUtils.setParam(this, "authtoken", "");
        SharedPreferencesUtils.setParam(this, "openId", "");
        SharedPreferencesUtils.setParam(this, "sessionKey", "");
        SharedPreferencesUtils.setParam(this, "msg", "");
        SharedPreferencesUtils.setParam(this, "struserimage", "");
        SharedPreferencesUtils.setParam(this, "struserNickName", "");
        SharedPreferencesUtils.setParam(this, "strphone", "");
        if (exitAppInteraction != null) {
            exitAppInteraction.exitapp(true);
        }
        // A new task rebuilds all tabs, so none keeps the old user.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}

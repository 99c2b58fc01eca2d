/*
 * "关于我们": a short text about the app and a row that opens the user agreement (UserweActivity).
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

public class AboutweActivity extends BaseActivity {
    private ImageView back;
    private TextView tvuserwe;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, because before this point
        // they return null.
        setContentView(R.layout.aboutwe);
        back = (ImageView) findViewById(R.id.back);
        tvuserwe = (TextView) findViewById(R.id.tvuserwe);
        tvuserwe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement screen opens on top of this one, so going back from it returns
                // here.
                startActivity(new Intent(AboutweActivity.this, UserweActivity.class));
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing removes only this screen and returns to whichever screen opened it.
                finish();
            }
        });
    }
}

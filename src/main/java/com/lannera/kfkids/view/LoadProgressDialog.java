package com.lannera.kfkids.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.lannera.kfkids.R;

/**
 * A spinner with one line of text. The views are bound in the constructor, so setTvmsg works
 * before and after show.
 */
public class LoadProgressDialog extends Dialog {
    private TextView tvmsg;

    public LoadProgressDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.load_progress_dialog);
        tvmsg = (TextView) findViewById(R.id.load_msg);
    }

    public void setTvmsg(String msg) {
        tvmsg.setText(msg);
    }
}

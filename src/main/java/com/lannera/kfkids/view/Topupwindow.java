/*
 * Shows a full-screen popup with continue and exit icons, using the take_phototop_anim animation
 * style. Each tap reports "continue" or "exit" to a listener held in a static field and then
 * dismisses. setitemclickListener must therefore be called before either icon is tapped, and the
 * last listener set is shared by every instance.
 */
package com.lannera.kfkids.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lannera.kfkids.R;

/**
 *  顶部弹出窗
 */

public class Topupwindow extends PopupWindow {
    private View view;
    private ImageView imagcontinue,imageexit;
    /**
     * Static, so one listener serves all instances and outlives any single popup. It is not reset
     * on dismiss.
     */
    private  static  OnclickbtnListener btnListener;
    private  float pointX,pointY,pointUpx,pointUpy;


    public interface OnclickbtnListener {
        void btnClick(String isbtn);
    }

    public static void setitemclickListener(OnclickbtnListener listener) {
        btnListener= listener;
    }

    public Topupwindow(final Context mContext) {
        view = LayoutInflater.from(mContext).inflate(R.layout.topwindow, null);
        imagcontinue = view.findViewById(R.id.imagcontinue);//继续
        imageexit = view.findViewById(R.id.imageexit);//退出
        imagcontinue.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               btnListener.btnClick("continue");
               dismiss();
           }
       });
        imageexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnListener.btnClick("exit");
                dismiss();
            }
        });
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.take_phototop_anim);

    }

}

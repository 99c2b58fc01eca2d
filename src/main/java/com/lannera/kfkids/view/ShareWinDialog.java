/*
 * Builds a full-screen share popup from a layout with two share icons and a close icon. Tapping
 * either share icon dismisses the popup first and then reports a share type string to the
 * ReturnType passed in: "0" for WeChat and "1" for Moments. The close icon only dismisses, with no
 * callback.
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
 * 分享
 */

public class ShareWinDialog extends PopupWindow {
    private View view;
    private Context mContext;
    private ReturnType returnType;

    /**
     * Receives the chosen share type. getCallback runs after dismiss, so the popup is already
     * closing when the caller starts sharing.
     */
    public interface ReturnType {
        void getCallback(String ShareType);
    }

    public ShareWinDialog(Context mContext,final ReturnType returnType) {
        view = LayoutInflater.from(mContext).inflate(R.layout.jjdxm_social_activity_social_share, null);
        ImageView imagewechart = view.findViewById(R.id.imagewechart);//分享到微信
        ImageView imagefride = view.findViewById(R.id.imagefride);//分享到朋友圈
        ImageView closeshard = view.findViewById(R.id.closeshard);//取消关闭

        //点击分享到微信
       imagewechart.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               dismiss();
               returnType.getCallback("0");
           }
       });

        //点击分享到朋友圈
       imagefride.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               dismiss();
               returnType.getCallback("1");
           }
       });

        //关闭弹窗
        closeshard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take touches and the back key, so it can be closed without the
        // close icon.
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.take_photo_anim);
    }

}

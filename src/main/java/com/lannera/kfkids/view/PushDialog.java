/*
 * Inflates the menu layout and wires the three media entries to one shared listener and a cancel
 * entry that only closes. The popup fills the screen over a translucent black backdrop and is
 * focusable, so it takes key events such as back.
 */
package com.lannera.kfkids.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lannera.kfkids.R;

/**
 * Bottom menu for adding media to a post. The tapped entry's label, 拍照, 相册 or 视频, goes to
 * returnType after the popup is dismissed; cancel gives no callback.
 */
public class PushDialog extends PopupWindow {

    public interface ReturnType {
        void getCallback(String str_item);
    }

    public PushDialog(Context mContext, final ReturnType returnType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.push_dialog, null);
        View.OnClickListener entryListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu closes before the callback runs, so whatever the caller opens next
                // appears without the menu on screen.
                dismiss();
                // The label text is the value passed, so a caller matching strings depends on the
                // layout's text; each entry must be a TextView or subclass for this cast.
                returnType.getCallback(((TextView) v).getText().toString());
            }
        };
        view.findViewById(R.id.push_photo).setOnClickListener(entryListener);
        view.findViewById(R.id.push_album).setOnClickListener(entryListener);
        view.findViewById(R.id.push_video).setOnClickListener(entryListener);
        view.findViewById(R.id.push_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Alpha 0xb0, 176 of 255 or about 69 %, over black.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setAnimationStyle(R.style.take_photo_anim);
    }
}

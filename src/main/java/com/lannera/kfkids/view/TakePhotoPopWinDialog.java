/*
 * Shows a full-screen popup with a title, a cancel button and a list of text options that the
 * caller supplies through DialogAdapter. Selecting a row passes its position and text to the
 * ReturnType callback and then dismisses the popup, the reverse of the order the share popup uses.
 * Cancel dismisses with no callback. The popup is focusable, has a colour background and uses the
 * take_photo_anim animation style.
 */
package com.lannera.kfkids.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lannera.kfkids.R;
import com.lannera.kfkids.adapter.DialogAdapter;

import java.util.List;

/**
 * ListView 弹出窗
 */

public class TakePhotoPopWinDialog extends PopupWindow {
    private View view;
    private Button btn_cancel;
    private TextView itemTitle;
    private ListView listview;
    private Context mContext;
    private ReturnType returnType;
    private DialogAdapter dialogAdapter  ;

    public interface ReturnType {
        /**
         * type is the zero-based row position, so for items ["Camera", "Album"] tapping the second
         * row yields (1, "Album").
         */
        void getCallback(int type, String str_item);
    }

    public TakePhotoPopWinDialog(Context mContext, List<String> strItem, String strTitle,final ReturnType returnType) {
        view = LayoutInflater.from(mContext).inflate(R.layout.take_photo_pop, null);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        itemTitle = (TextView) view.findViewById(R.id.itemTitle);
        listview = (ListView) view.findViewById(R.id.listview);
        itemTitle.setText(strTitle);
        dialogAdapter = new DialogAdapter(mContext, strItem);

        //给listView绑定适配器
        listview.setAdapter(dialogAdapter);
        //关闭弹窗
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //item点击
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // 获取选中item栏的内容
                String str_item = adapterView.getItemAtPosition(position).toString();

                //返回选中的index和名字
                returnType.getCallback(position, str_item);
                // Dismiss follows the callback, so the caller gets the choice while the popup is
                // still showing.
                dismiss();
            }
        });
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.take_photo_anim);
    }

}

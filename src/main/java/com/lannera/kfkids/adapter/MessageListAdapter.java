package com.lannera.kfkids.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannera.kfkids.R;
import com.lannera.kfkids.been.ChildFrideBean;
import com.lannera.kfkids.listener.CallbackPositionInteraction;

/**
 * Shows one of the user's own posts per row (text and time) with a delete button; taps on the
 * button are reported by row position through the callback set with callposition.
 */
public class MessageListAdapter extends BaseQuickAdapter<ChildFrideBean, BaseViewHolder> {
    private Context context;
    public CallbackPositionInteraction deleteInteraction;
    public void callposition(CallbackPositionInteraction deleteInteraction) {
        this.deleteInteraction = deleteInteraction;
    }
    public MessageListAdapter(Context context) {
        super(R.layout.message_item);
        this.context = context;
    }
    @Override
    protected void convert(final BaseViewHolder helper, ChildFrideBean item) {
        helper.setText(R.id.textinfo, item.getTextInfo());
        helper.setText(R.id.txt_publish_time, item.getDatetimeInfo());
        TextView tvdelete = (TextView) helper.getView(R.id.tvdelete);
        tvdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteInteraction.positioncall(helper.getLayoutPosition());
            }
        });
    }
}

/*
 * Lists account entries, each shown as its account text in parentheses, and reports a tap on an
 * entry to the listener set through callposition. The listener gets the row's position and not the
 * bean.
 */
package com.lannera.kfkids.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannera.kfkids.R;
import com.lannera.kfkids.been.AliAccountBean;
import com.lannera.kfkids.listener.CallbackPositionInteraction;

public class AliaccountlistAdapter extends BaseQuickAdapter<AliAccountBean, BaseViewHolder> {
    private Context context;
    public CallbackPositionInteraction positionInteraction;
    /**
     * Stores the callback that receives the tapped row's position. The click handler calls it with
     * no check, so it must be set before any row can be tapped.
     */
    public void callposition(CallbackPositionInteraction positionInteraction) {
        this.positionInteraction = positionInteraction;
    }
    public AliaccountlistAdapter(Context context) {
        super(R.layout.aliaccount_item);
        this.context = context;
    }
    @Override
    protected void convert(final BaseViewHolder helper, final AliAccountBean item) {
        final TextView aliaccount = (TextView) helper.getView(R.id.aliaccount);
        // An account "abc" displays as "( abc ）", with a full-width closing parenthesis.
        aliaccount.setText("( "+item.getAliPayAccount() +" ）");
        aliaccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not at bind time, so it reflects where the
                // row sits now.
                positionInteraction.positioncall(helper.getLayoutPosition());
            }
        });
    }
}

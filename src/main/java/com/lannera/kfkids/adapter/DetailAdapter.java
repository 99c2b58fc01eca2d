/*
 * Fills each row of an invitation income list with the course name, the income date-time and the
 * income amount, all taken from the record without formatting.
 */
package com.lannera.kfkids.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannera.kfkids.R;
import com.lannera.kfkids.been.MyInvationRecordBean;

public class DetailAdapter extends BaseQuickAdapter<MyInvationRecordBean, BaseViewHolder> {

    private Context context;

    public DetailAdapter(Context context) {
        super(R.layout.detai_item_layout);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MyInvationRecordBean item) {
        String coursename = item.getCourseName();
        String incomeDatetime = item.getIncomeDatetime();
        int intbuymongy = item.getInvitationIncome();
        helper.setText(R.id.coursename, coursename);
        helper.setText(R.id.coursetotal, incomeDatetime);
        // The int is joined to an empty string so setText gets text and not a resource id. For
        // example, 30 shows as "30".
        helper.setText(R.id.buymoney, intbuymongy+"");

    }
}

/*
 * Shows paid orders as rows with the course name, lesson count, payment time, paid amount, real
 * amount and course image. The image loads with Glide from BaseConfig.IMAGE_URL joined to the
 * order's image path.
 */
package com.lannera.kfkids.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannera.kfkids.R;
import com.lannera.kfkids.base.OrderDataList;
import com.lannera.kfkids.network.BaseConfig;

public class OrderListAdapter extends BaseQuickAdapter<OrderDataList, BaseViewHolder> {

    private Context context;

    public OrderListAdapter(Context context) {
        super(R.layout.pay_orderitem_layout);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrderDataList item) {
        String coursename = item.getCourseName();
        int coursetotle = item.getCourseTotle();
        helper.setText(R.id.coursename, coursename);
        // A count of 8 renders as "共 8 节课".
        helper.setText(R.id.coursetotal, "共 " + coursetotle + " 节课");
        helper.setText(R.id.paytime, item.getPayCreatTime());
        // ispay shows the paid amount and tvshifpay shows the real amount, each prefixed with "¥
        // ". For example, a pay money of 99 gives "¥ 99".
        helper.setText(R.id.ispay, "¥ " + item.getPayMoney());
        helper.setText(R.id.tvshifpay, "¥ " + item.getRealMoney());
        ImageView imageView = (ImageView) helper.getView(R.id.courde_detail_image);
        // The stored image path is appended directly to the base URL, so the path must be relative
        // to that base.
        Glide.with(mContext).load(BaseConfig.IMAGE_URL + item.getCourseImage()).into(imageView);
    }
}

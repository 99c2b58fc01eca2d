/*
 * Shows invited users as rows with the user's id, the purchase time, a bought or not-bought label
 * and a round avatar. The avatar loads with Glide, with a default image used as placeholder and on
 * error.
 */
package com.lannera.kfkids.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannera.kfkids.R;
import com.lannera.kfkids.been.GetInvitationListbean;

public class InvitationListAdapter extends BaseQuickAdapter<GetInvitationListbean, BaseViewHolder> {

    private Context context;

    public InvitationListAdapter(Context context) {
        super(R.layout.invitationlistitem_layout);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, GetInvitationListbean item) {
        String buyDateTime = item.getBuyDateTime();
        final boolean isbuy = item.isBuy();
        TextView tvisbuy = (TextView) helper.getView(R.id.isbuy);
        // A null buyDateTime shows as "购课时间:null" through concatenation. The time line is set
        // whether or not the user has bought.
        helper.setText(R.id.coursename, "用户ID ："+item.getId());
        helper.setText(R.id.coursetotal, "购课时间:"+buyDateTime);

        // Both branches set the text and the colour, because a recycled row would otherwise keep
        // the previous row's styling.
        if (isbuy) {
            tvisbuy.setText("已购课");
            tvisbuy.setTextColor(context.getResources().getColor(R.color.text_color));
        }else {
            tvisbuy.setText("未购课");
            tvisbuy.setTextColor(context.getResources().getColor(R.color.gray_text));
        }

        ImageView imageView = (ImageView) helper.getView(R.id.courde_detail_image);
        // Each diskCacheStrategy call replaces the one before it, so RESOURCE is the strategy in
        // effect. skipMemoryCache(true) keeps these avatars out of Glide's memory cache.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .fitCenter()
                .centerCrop()
                .disallowHardwareConfig()
                .circleCrop()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(mContext).load(item.getUserImage()).apply(options).into(imageView);
    }
}

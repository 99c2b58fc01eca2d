/*
 * Shows the parts of a course as rows, each with a name, an action count and an image, and marks
 * every part as paid or unpaid. Tapping a row hands that part to the listener set through
 * setitemclickListener. Images load with Glide from BaseConfig.IMAGE_URL joined to the part's
 * image path.
 */
package com.lannera.kfkids.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannera.kfkids.R;
import com.lannera.kfkids.been.CourseDay;
import com.lannera.kfkids.network.BaseConfig;

public class CourseDetailListAdapter extends BaseQuickAdapter<CourseDay, BaseViewHolder> {

    private Context context;
    private OnclickCourseItemListener courseItemListener;

    public interface OnclickCourseItemListener {
        void onitemClick(CourseDay item);
    }

    public void setitemclickListener(OnclickCourseItemListener listener) {
        this.courseItemListener = listener;
    }

    public CourseDetailListAdapter(Context context, String paystatus) {
        super(R.layout.courlelist_detail_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CourseDay item) {
        String coursename = item.getPartName();
        int coursetotle = item.getActionNums();
        helper.setText(R.id.coursename, coursename);
        // The empty string turns the int into text. BaseViewHolder.setText given a bare int would
        // read it as a string resource id.
        helper.setText(R.id.coursetotal, coursetotle + "");
        // Each branch sets both views because rows are recycled. If a branch set only one, the
        // other would keep the visibility from an earlier row.
        if (item.isCourseStatus()) {
            helper.getView(R.id.imagenopay).setVisibility(View.GONE);
            helper.getView(R.id.ispay).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.imagenopay).setVisibility(View.VISIBLE);
            helper.getView(R.id.ispay).setVisibility(View.GONE);
        }

        ImageView imageView = (ImageView) helper.getView(R.id.courde_detail_image);
        Glide.with(mContext).load(BaseConfig.IMAGE_URL + item.getPartImage()).into(imageView);
        helper.getView(R.id.relcourledetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the bound item itself, captured as final, rather than a
                // position.
                courseItemListener.onitemClick(item);
            }
        });

    }
}

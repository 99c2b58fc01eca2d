/*
 * Shows courses as rows with a name and a lesson count, and passes the tapped course's DataList to
 * the listener set through setitemclickListener. The count shown can differ from the stored
 * courseTotle, depending on the course name.
 */
package com.lannera.kfkids.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannera.kfkids.R;
import com.lannera.kfkids.been.DataList;

public class CourseListAdapter extends BaseQuickAdapter<DataList, BaseViewHolder> {

    private Context context;
    private OnclickCourseItemListener courseItemListener;

    public interface OnclickCourseItemListener {
        void onitemClick(DataList item);
    }

    public void setitemclickListener(OnclickCourseItemListener listener) {
        this.courseItemListener = listener;
    }

    public CourseListAdapter(Context context) {
        super(R.layout.courlelist_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DataList item) {
        String coursename = item.courseName;
        int coursetotle = item.courseTotle;
        helper.setText(R.id.coursename, coursename);

        // A name containing 男 shows 12, and one containing 女 shows 13. 男 is checked first, so a
        // name containing both shows 12. Any other name shows courseTotle as stored.
        if (coursename.contains("男")) {
            coursetotle = 12;
        } else if (coursename.contains("女")) {
            coursetotle = 13;
        }
        // A count of 12 renders as "共   12   节课".
        helper.setText(R.id.coursetotal, "共   "+coursetotle+"   节课");
        helper.getView(R.id.relcourse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener gets the bound DataList, not its position.
                courseItemListener.onitemClick(item);
            }
        });

    }
}

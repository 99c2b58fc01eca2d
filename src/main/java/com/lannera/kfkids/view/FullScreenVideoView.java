package com.lannera.kfkids.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that fills the full width and the height given to setdata, instead of keeping the
 * video's aspect ratio.
 */
public class FullScreenVideoView extends VideoView {
    private int videoHeight;

    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setdata(int height) {
        videoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        // Until setdata is called the view takes the height its parent offers.
        int height = videoHeight > 0 ? videoHeight : getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}

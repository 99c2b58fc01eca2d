/*
 * The library's Banner pages its images in a swipeable ViewPager with an indicator. This stub
 * holds a single ImageView, swaps the image only on its timer, and reports the shown image for a
 * tap anywhere on it.
 */
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the youth banner 1.4.x Banner: shows one image at a time and moves to the next
 * every delay time while on screen. A tap reports the 0-based position of the image shown.
 */
public class Banner extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int delayTime = 2000;
    private List<?> images = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private View imageView;
    private int current;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            current = (current + 1) % images.size();
            showCurrent();
            handler.postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(final OnBannerListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnBannerClick(current);
            }
        });
        return this;
    }

    public Banner start() {
        handler.removeCallbacks(next);
        removeAllViews();
        current = 0;
        imageView = imageLoader.createImageView(getContext());
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (!images.isEmpty()) {
            showCurrent();
        }
        if (ViewCompat.isAttachedToWindow(this)) {
            startCycling();
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    private void showCurrent() {
        imageLoader.displayImage(getContext(), images.get(current), imageView);
    }

    private void startCycling() {
        handler.removeCallbacks(next);
        if (images.size() > 1) {
            handler.postDelayed(next, delayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (imageView != null) {
            startCycling();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}

/*
 * Full-screen picture viewer. startActivity copies the PictureConfig into the intent; the
 * pictures are paged in a ViewPager, with an "n/m" counter when the config asks for it.
 */
package com.lannera.kfkids.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lannera.kfkids.R;
import com.lannera.kfkids.base.BaseActivity;
import com.lannera.kfkids.utils.PictureConfig;

import java.util.ArrayList;

/**
 * Pages through picture URLs received as intent extras, with Glide loading each page; each field
 * is filled once in onCreate and then only read.
 */
public class ImagePagerActivity extends BaseActivity {
    private ImageView back;
    private ViewPager viewpager;
    private TextView tvnumber;
    private ArrayList<String> list;
    private boolean isShowNumber;
    private int placeHolder;

    /**
     * Copies each config field under its own extra key, and onCreate reads them back under the
     * same keys, so the two sides must change together.
     */
    public static void startActivity(Context context, PictureConfig config) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putStringArrayListExtra("list", config.getListData());
        intent.putExtra("position", config.getPosition());
        intent.putExtra("isShowNumber", config.isShowNumber());
        intent.putExtra("placeHolder", config.getPlaceHolder());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_pager);
        back = (ImageView) findViewById(R.id.back);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        tvnumber = (TextView) findViewById(R.id.tvnumber);
        // The list is read before the adapter is set, because getCount and showNumber both use its
        // size.
        list = getIntent().getStringArrayListExtra("list");
        // Missing extras fall back to defaults: no counter, placeholder 0 and the first picture.
        isShowNumber = getIntent().getBooleanExtra("isShowNumber", false);
        placeHolder = getIntent().getIntExtra("placeHolder", 0);
        int position = getIntent().getIntExtra("position", 0);
        // The adapter goes in before setCurrentItem, because the pager can only move to an item
        // its adapter counts.
        viewpager.setAdapter(new ImagePagerAdapter());
        // Listener is added before setCurrentItem so that a jump to another page also updates the
        // counter.
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showNumber(position);
            }
        });
        viewpager.setCurrentItem(position);
        // When position is 0 the pager is already on that item and raises no selection event, so
        // the counter is drawn here directly.
        showNumber(position);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Position is 0-based, so position 2 in a list of 5 shows "3/5".
     */
    private void showNumber(int position) {
        if (isShowNumber) {
            tvnumber.setVisibility(View.VISIBLE);
            tvnumber.setText((position + 1) + "/" + list.size());
        } else {
            tvnumber.setVisibility(View.GONE);
        }
    }

    /**
     * One ImageView per picture URL, loaded by Glide with the config's placeholder.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity is the
            // test.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new view is made for each page the pager asks for; destroyItem drops pages the
            // pager no longer keeps.
            ImageView imageView = new ImageView(ImagePagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Loading is asynchronous; the placeholder shows until the picture arrives.
            Glide.with(ImagePagerActivity.this).load(list.get(position))
                    .apply(new RequestOptions().placeholder(placeHolder))
                    .into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the same ImageView that instantiateItem added.
            container.removeView((View) object);
        }
    }
}

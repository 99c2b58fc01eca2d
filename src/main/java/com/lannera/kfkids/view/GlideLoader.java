/*
 * Supplies ImagePicker's loader: Glide loads each grid path into its cell, tied to the image
 * view's context.
 */
package com.lannera.kfkids.view;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads the picker's thumbnails with Glide.
 */
public class GlideLoader implements ImagePicker.ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext()).load(imagePath).into(imageView);
    }
}

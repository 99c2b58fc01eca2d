package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stands in for the youth banner 1.4.x ImageLoader: an image loader whose view is an ImageView.
 */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}

package com.youth.banner.listener;

/**
 * Stands in for the youth banner 1.4.x click listener: the 0-based position of the tapped image.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}

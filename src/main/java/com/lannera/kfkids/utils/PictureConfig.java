/*
 * Carries the viewer settings. Each Builder setter writes one field of a single config and returns
 * the builder for chaining, and build returns that same object, so setters called after build
 * still change it. Four fields have getters: the list, the position, the number flag and the
 * placeholder, and ImagePagerActivity.startActivity copies exactly these into its intent.
 */
package com.lannera.kfkids.utils;

import java.util.ArrayList;

/**
 * What ImagePagerActivity shows: the picture URLs, the first one to show, whether to show "n/m",
 * and the placeholder.
 */
public class PictureConfig {
    private ArrayList<String> listData;
    private int position;
    private String downloadPath;
    private boolean isShowNumber;
    private boolean needDownload;
    private int placeHolder;

    public ArrayList<String> getListData() {
        return listData;
    }

    public int getPosition() {
        return position;
    }

    public boolean isShowNumber() {
        return isShowNumber;
    }

    public int getPlaceHolder() {
        return placeHolder;
    }

    public static class Builder {
        /**
         * One config per builder; every build call hands out this same instance.
         */
        private final PictureConfig config = new PictureConfig();

        public Builder setListData(ArrayList<String> listData) {
            config.listData = listData;
            return this;
        }

        public Builder setPosition(int position) {
            config.position = position;
            return this;
        }

        public Builder setDownloadPath(String downloadPath) {
            config.downloadPath = downloadPath;
            return this;
        }

        public Builder setIsShowNumber(boolean isShowNumber) {
            config.isShowNumber = isShowNumber;
            return this;
        }

        public Builder needDownload(boolean needDownload) {
            config.needDownload = needDownload;
            return this;
        }

        /**
         * The int ends up in Glide's placeholder, which takes a drawable resource id.
         */
        public Builder setPlacrHolder(int placeHolder) {
            config.placeHolder = placeHolder;
            return this;
        }

        public PictureConfig build() {
            return config;
        }
    }
}

/*
 * Carries a response code, a msg and a Data wrapper whose dataList holds Banner entries. Each
 * Banner gives an int id, an image path and an openHref. Banner keeps bannerImage and openHref
 * public beside their getters, so both routes share the same field.
 */
package com.lannera.kfkids.network.reponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Response body of GetBannerList: the home banners.
 */
public class GetBannerListResopnse {

    private int code;
    private String msg;
    /**
     * Null until setData is called, while the banner list inside Data starts empty.
     */
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private List<Banner> dataList = new ArrayList<>();

        public List<Banner> getDataList() {
            return dataList;
        }

        public void setDataList(List<Banner> dataList) {
            this.dataList = dataList;
        }
    }

    /** One banner; bannerImage is relative to IMAGE_URL. */
    public static class Banner {

        /**
         * An unset id reads 0, the int default.
         */
        private int id;
        public String bannerImage;
        /**
         * Null until set, so code that opens this link needs a null check first.
         */
        public String openHref;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBannerImage() {
            return bannerImage;
        }

        public void setBannerImage(String bannerImage) {
            this.bannerImage = bannerImage;
        }

        public String getOpenHref() {
            return openHref;
        }

        public void setOpenHref(String openHref) {
            this.openHref = openHref;
        }
    }
}

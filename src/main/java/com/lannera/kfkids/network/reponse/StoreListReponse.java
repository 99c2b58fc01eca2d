/*
 * Carries a response code, a msg and a flat list of nested Data entries. Each entry is one store
 * with an int id, a storeName and a storeImage path. Here Data names the element type, not a
 * wrapper as in the sibling responses.
 */
package com.lannera.kfkids.network.reponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Response body of StoreList: data is the list of stores itself.
 */
public class StoreListReponse {

    private int code;
    private String msg;
    /**
     * Public as well as behind getData, so both routes share one list; it starts empty rather than
     * null.
     */
    public List<Data> data = new ArrayList<>();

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

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /** One store; storeImage is relative to IMAGE_URL. */
    public static class Data {

        /**
         * An unset id reads 0.
         */
        private int id;
        private String storeName;
        private String storeImage;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getStoreImage() {
            return storeImage;
        }

        public void setStoreImage(String storeImage) {
            this.storeImage = storeImage;
        }
    }
}

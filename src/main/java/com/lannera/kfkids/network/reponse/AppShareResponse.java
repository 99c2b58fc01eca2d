/*
 * Holds a response made of an int code, a text message and an AppShare payload. The payload
 * carries appShareTitle, ercodeUrl, ownerInvitationCode and shareUrl strings. Both the outer class
 * and AppShare are plain fields with getters and setters; nothing is validated or derived.
 */
package com.lannera.kfkids.network.reponse;

public class AppShareResponse {

    private int code;
    private String msg;
    /**
     * data stays null until setData is called or a value is filled in.
     */
    private AppShare data;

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

    public AppShare getData() {
        return data;
    }

    public void setData(AppShare data) {
        this.data = data;
    }

    /**
     * AppShare is a non-static inner class, so each instance is tied to an enclosing
     * AppShareResponse and creating one directly needs an outer object, as in outer.new
     * AppShare().
     */
    public class AppShare {

        /**
         * These fields are public and also have accessors, so they can be read or written either
         * way.
         */
        public String appShareTitle;
        public String ercodeUrl;
        public String ownerInvitationCode;
        public String shareUrl;

        public String getAppShareTitle() {
            return appShareTitle;
        }

        public void setAppShareTitle(String appShareTitle) {
            this.appShareTitle = appShareTitle;
        }

        public String getErcodeUrl() {
            return ercodeUrl;
        }

        public void setErcodeUrl(String ercodeUrl) {
            this.ercodeUrl = ercodeUrl;
        }

        public String getOwnerInvitationCode() {
            return ownerInvitationCode;
        }

        public void setOwnerInvitationCode(String ownerInvitationCode) {
            this.ownerInvitationCode = ownerInvitationCode;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }

}

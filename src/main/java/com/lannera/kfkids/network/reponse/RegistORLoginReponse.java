/*
 * Carries a response code, a msg and a Data object holding the session fields: token, userid, an
 * inner msg, sessionKey, openId, userType and userPhone. The first five Data fields are public
 * beside their getters and setters. userType and userPhone are private, so only their accessors
 * reach those two.
 */
package com.lannera.kfkids.network.reponse;

/**
 * Response body of RegOrLogin and WeiXinLogin: the session of the signed-in user.
 */
public class RegistORLoginReponse {

    private int code;
    private String msg;
    /**
     * Public and null until assigned, so readers check it before taking the token.
     */
    public Data data;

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

        public String token;
        /**
         * An unset userid reads 0, the int default.
         */
        public int userid;
        /**
         * Separate from the outer msg: getMsg on this class and getData().getMsg() read two
         * different fields.
         */
        public String msg;
        public String sessionKey;
        public String openId;
        /**
         * An int, so an unset userType reads 0.
         */
        private int userType;
        private String userPhone;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getSessionKey() {
            return sessionKey;
        }

        public void setSessionKey(String sessionKey) {
            this.sessionKey = sessionKey;
        }

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }
    }
}

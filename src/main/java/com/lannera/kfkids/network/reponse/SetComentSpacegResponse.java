/*
 * Carries a response code, a msg and a Data object whose single int field is spaceId.
 */
package com.lannera.kfkids.network.reponse;

/**
 * Response body of SetCommentMsSpaceg: the id of the commented post.
 */
public class SetComentSpacegResponse {

    private int code;
    private String msg;
    /**
     * Null until setData is called, so a reader checks it before calling getSpaceId.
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

        /**
         * An unset spaceId reads 0, the int default, rather than null.
         */
        private int spaceId;

        public int getSpaceId() {
            return spaceId;
        }

        public void setSpaceId(int spaceId) {
            this.spaceId = spaceId;
        }
    }
}

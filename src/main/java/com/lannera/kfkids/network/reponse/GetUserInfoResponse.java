/*
 * Carries a response code, a msg and a Data object holding one user profile. The profile covers id
 * and type flags, image and nickname, phone, modelType, age, the height, weight and shoes floats,
 * a provice, city and area location, org fields, a weixin id and an ownerInvitationCode. Every
 * Data field is private and reached only through its getter and setter pair, with no logic beyond
 * the assignment. Numeric fields default to 0 and string fields to null until set, so reading a
 * getter cannot tell an absent value from a real 0.
 */
package com.lannera.kfkids.network.reponse;

/**
 * Response body of GetUserMainInfo: the user's profile.
 */
public class GetUserInfoResponse {

    private int code;
    private String msg;
    /**
     * Null until setData is called, and the whole profile sits inside it.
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
         * An unset id reads 0, the int default.
         */
        private int id;
        /**
         * userType, orgStatus and modelType are plain ints with no named constants here, so code
         * that branches on them compares raw numbers.
         */
        private int userType;
        private int orgStatus;
        private String userImage;
        private String userNickName;
        private String userPhone;
        private int modelType;
        private int age;
        /**
         * height, weight and shoes are floats, so a value such as 1.1f is stored as the nearest
         * binary float. Widening it to double gives 1.100000023841858, so format the value before
         * display.
         */
        private float height;
        private float weight;
        private float shoes;
        /**
         * The field keeps the spelling provice, and its accessors follow it as getProvice and
         * setProvice.
         */
        private String provice;
        private String city;
        private String area;
        private String orgName;
        private String orgMainProject;
        private String weixin;
        /**
         * Null until set, like every String field in Data.
         */
        private String ownerInvitationCode;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public int getOrgStatus() {
            return orgStatus;
        }

        public void setOrgStatus(int orgStatus) {
            this.orgStatus = orgStatus;
        }

        public String getUserImage() {
            return userImage;
        }

        public void setUserImage(String userImage) {
            this.userImage = userImage;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public int getModelType() {
            return modelType;
        }

        public void setModelType(int modelType) {
            this.modelType = modelType;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public float getWeight() {
            return weight;
        }

        public void setWeight(float weight) {
            this.weight = weight;
        }

        public float getShoes() {
            return shoes;
        }

        public void setShoes(float shoes) {
            this.shoes = shoes;
        }

        public String getProvice() {
            return provice;
        }

        public void setProvice(String provice) {
            this.provice = provice;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getOrgMainProject() {
            return orgMainProject;
        }

        public void setOrgMainProject(String orgMainProject) {
            this.orgMainProject = orgMainProject;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public String getOwnerInvitationCode() {
            return ownerInvitationCode;
        }

        public void setOwnerInvitationCode(String ownerInvitationCode) {
            this.ownerInvitationCode = ownerInvitationCode;
        }
    }
}

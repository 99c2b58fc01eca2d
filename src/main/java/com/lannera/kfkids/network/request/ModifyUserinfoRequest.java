/*
 * Carries a user's whole profile in one object: identity, image and nickname, a few body measures,
 * and a three-part place of provice, city and area. The constructor fills every field at once, and
 * the getters and setters read or replace them one by one. It holds the same userId, userImage and
 * userNickName fields as UserInfoRequest, plus the rest of the profile. No value is checked or
 * converted on the way in or out.
 */
package com.lannera.kfkids.network.request;

/**
 * Request saving the user's full profile.
 */
public class ModifyUserinfoRequest {

    private int userId;
    private String userImage;
    private String userNickName;
    private String weixin;
    /**
     * Kept as a bare int; this class gives no meaning to its values and checks no range.
     */
    private int modelType;
    private int age;
    /**
     * The three measures are floats, so a whole number such as 120 is stored as 120.0f and any
     * fraction passes through as given.
     */
    private float height;
    private float weight;
    private float shoes;
    private String provice;
    private String city;
    private String area;

    /**
     * All twelve values are positional, and several neighbours share a type: height, weight and
     * shoes are three floats, and provice, city and area are three Strings. Swapping two of them
     * at a call site still compiles and silently stores each value in the wrong field, so callers
     * must keep this exact order.
     */
    public ModifyUserinfoRequest(int userId, String userImage, String userNickName, String weixin, int modelType, int age, float height, float weight, float shoes, String provice, String city, String area) {
        this.userId = userId;
        this.userImage = userImage;
        this.userNickName = userNickName;
        this.weixin = weixin;
        this.modelType = modelType;
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.shoes = shoes;
        this.provice = provice;
        this.city = city;
        this.area = area;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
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
}

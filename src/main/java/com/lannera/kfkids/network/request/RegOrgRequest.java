/*
 * Gathers one organisation-certification application: the applying user, the organisation's name
 * and main project, a contact string, a provice, city and area, and an image string. The
 * constructor sets all eight fields, and each one has its own getter and setter. Nothing here
 * validates or reshapes the values, so empty or null strings are kept as passed.
 */
package com.lannera.kfkids.network.request;

/**
 * Request applying for organisation certification.
 */
public class RegOrgRequest {

    private int userId;
    private String orgName;
    private String orgMainProject;
    private String weixin;
    private String provice;
    private String city;
    private String area;
    private String orgImage;

    /**
     * After the int id come seven String parameters in a row. An argument that lands in the wrong
     * place compiles silently and lands in the wrong field, for example city passed where area
     * belongs, so call sites must follow this order exactly.
     */
    public RegOrgRequest(int userId, String orgName, String orgMainProject, String weixin, String provice, String city, String area, String orgImage) {
        this.userId = userId;
        this.orgName = orgName;
        this.orgMainProject = orgMainProject;
        this.weixin = weixin;
        this.provice = provice;
        this.city = city;
        this.area = area;
        this.orgImage = orgImage;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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

    public String getOrgImage() {
        return orgImage;
    }

    public void setOrgImage(String orgImage) {
        this.orgImage = orgImage;
    }
}

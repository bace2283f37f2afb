/*
 * Holds image, car and contact strings, each with a getter and setter that store and return the
 * value unchanged. Its fields match DuserInfo's except that it has no name field and no token
 * code, so it has no -1 default and every field starts as null. Extending BaseResponse adds the
 * inherited members to each instance.
 */
package com.zenrivia.driver.model;

import com.zenrivia.driver.retorfit.BaseResponse;

public class UserVo extends BaseResponse {
    private String duserImg;
    private String duserCarColor;
    private String duserCarNo;
    private String duserCarType;
    /**
     * duserCarSpec and duserCarCapa are separate free-text fields; setting one never changes the
     * other.
     */
    private String duserCarSpec;
    private String duserCarCapa;
    /**
     * Length, width and height are strings, so a caller comparing or adding them must parse them
     * first, and an empty or non-numeric value is passed through as is.
     */
    private String duserCarLength;
    private String duserCarWidth;
    private String duserCarHeight;
    private String duserCarAddress;
    private String duserLinkMan;
    private String duserLinkMobile;

    public String getDuserImg() {
        return duserImg;
    }

    /**
     * Replaces the stored reference directly; passing null clears the field, and no trimming is
     * done.
     */
    public void setDuserImg(String duserImg) {
        this.duserImg = duserImg;
    }

    public String getDuserCarColor() {
        return duserCarColor;
    }

    public void setDuserCarColor(String duserCarColor) {
        this.duserCarColor = duserCarColor;
    }

    public String getDuserCarNo() {
        return duserCarNo;
    }

    public void setDuserCarNo(String duserCarNo) {
        this.duserCarNo = duserCarNo;
    }

    public String getDuserCarType() {
        return duserCarType;
    }

    public void setDuserCarType(String duserCarType) {
        this.duserCarType = duserCarType;
    }

    public String getDuserCarSpec() {
        return duserCarSpec;
    }

    public void setDuserCarSpec(String duserCarSpec) {
        this.duserCarSpec = duserCarSpec;
    }

    public String getDuserCarCapa() {
        return duserCarCapa;
    }

    public void setDuserCarCapa(String duserCarCapa) {
        this.duserCarCapa = duserCarCapa;
    }

    public String getDuserCarLength() {
        return duserCarLength;
    }

    public void setDuserCarLength(String duserCarLength) {
        this.duserCarLength = duserCarLength;
    }

    public String getDuserCarWidth() {
        return duserCarWidth;
    }

    public void setDuserCarWidth(String duserCarWidth) {
        this.duserCarWidth = duserCarWidth;
    }

    public String getDuserCarHeight() {
        return duserCarHeight;
    }

    public void setDuserCarHeight(String duserCarHeight) {
        this.duserCarHeight = duserCarHeight;
    }

    public String getDuserCarAddress() {
        return duserCarAddress;
    }

    public void setDuserCarAddress(String duserCarAddress) {
        this.duserCarAddress = duserCarAddress;
    }

    public String getDuserLinkMan() {
        return duserLinkMan;
    }

    public void setDuserLinkMan(String duserLinkMan) {
        this.duserLinkMan = duserLinkMan;
    }

    public String getDuserLinkMobile() {
        return duserLinkMobile;
    }

    /**
     * Last setter in the class; like the others it returns void, so calls cannot be chained.
     */
    public void setDuserLinkMobile(String duserLinkMobile) {
        this.duserLinkMobile = duserLinkMobile;
    }
}

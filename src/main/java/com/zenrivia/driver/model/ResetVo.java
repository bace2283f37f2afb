/*
 * Holds mobile, car, contact, image and token strings, each with a getter and setter that store
 * and return the value without checks. Unlike DuserInfo and UserVo it has no duserCarSpec field,
 * and unlike DuserInfo it has no name or int token code; instead it adds a mobile string and a
 * token string.
 */
package com.zenrivia.driver.model;

import com.zenrivia.driver.retorfit.BaseResponse;

public class ResetVo extends BaseResponse {
    /**
     * Every field defaults to null, so a getter called before its setter returns null rather than
     * an empty string.
     */
    private String duserMobile;
    private String duserCarColor;
    private String duserCarNo;
    private String duserCarType;
    /**
     * duserCarCapa and the three dimension fields are text, so a value such as 12.5 or an empty
     * string is stored as given and never converted.
     */
    private String duserCarCapa;
    private String duserCarLength;
    private String duserCarWidth;
    private String duserCarHeight;
    private String duserCarAddress;
    private String duserLinkMan;
    private String duserLinkMobile;
    private String duserImg;

    public String getDuserMobile() {
        return duserMobile;
    }

    public void setDuserMobile(String duserMobile) {
        this.duserMobile = duserMobile;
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

    /**
     * Replaces the stored reference directly; passing null clears the field and no trimming or
     * normalising is done.
     */
    public void setDuserCarType(String duserCarType) {
        this.duserCarType = duserCarType;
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

    public void setDuserLinkMobile(String duserLinkMobile) {
        this.duserLinkMobile = duserLinkMobile;
    }

    public String getDuserImg() {
        return duserImg;
    }

    public void setDuserImg(String duserImg) {
        this.duserImg = duserImg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Declared after the accessors that use it; Java resolves fields by class scope, so this
     * placement has no effect and the field still starts as null.
     */
    private String token;
}

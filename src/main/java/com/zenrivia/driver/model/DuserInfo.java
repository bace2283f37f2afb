/*
 * Holds one profile record of name, image, car and contact strings plus an int token code, each
 * with its own getter and setter. Setters store the given value with no check, and getters return
 * whatever was last stored, so any string field never set reads back as null. Because the class
 * extends BaseResponse, each instance also carries the inherited members.
 */
package com.zenrivia.driver.model;

import com.zenrivia.driver.retorfit.BaseResponse;

public class DuserInfo extends BaseResponse {
    /**
     * Every car measurement and address field below is a String, so this class does no parsing,
     * unit handling or range check; a caller that needs numbers must convert them itself and
     * handle empty or non-numeric text.
     */
    private String duserName;
    private String duserCarColor;
    private String duserCarNo;
    private String duserCarType;
    private String duserCarSpec;
    private String duserCarCapa;
    private String duserCarLength;
    private String duserCarWidth;
    private String duserCarHeight;
    private String duserCarAddress;
    private String duserLinkMan;
    private String duserLinkMobile;
    private String duserImg;
    /**
     * Starts at -1 rather than Java's default 0, so getTokenCode returns -1 for an instance whose
     * code was never set, which lets a caller tell that case from any other stored value.
     */
    private int tokenCode=-1;

    public int getTokenCode() {
        return tokenCode;
    }

    /**
     * Overwrites the code with no range check, so storing -1 makes the instance look the same as
     * one never assigned.
     */
    public void setTokenCode(int tokenCode) {
        this.tokenCode = tokenCode;
    }

    public String getDuserImg() {
        return duserImg;
    }

    /**
     * Takes any string, including null or an empty value; this class does not load, check or
     * decode the image it refers to.
     */
    public void setDuserImg(String duserImg) {
        this.duserImg = duserImg;
    }

    public String getDuserName() {
        return duserName;
    }

    public void setDuserName(String duserName) {
        this.duserName = duserName;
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

    public void setDuserLinkMobile(String duserLinkMobile) {
        this.duserLinkMobile = duserLinkMobile;
    }
}

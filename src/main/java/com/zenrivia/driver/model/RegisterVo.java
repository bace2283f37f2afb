/*
 * Groups nineteen string fields covering account, contact and car data, each behind a getter and
 * setter. Nothing here validates or transforms a value: a setter replaces the stored reference and
 * a getter returns it, or null if it was never set. Since the class extends BaseResponse, the same
 * object also carries the inherited members, so one instance can hold both these values and
 * whatever BaseResponse defines.
 */
package com.zenrivia.driver.model;

import com.zenrivia.driver.retorfit.BaseResponse;

public class RegisterVo extends BaseResponse {
    /**
     * All fields start as null, and no constructor or default fills them, so a caller must set
     * each one it needs before reading or passing the object on.
     */
    private String duserName;
    private String duserMobile;
    private String duserPassword;
    private String duserIdCard;
    private String recommend;
    private String duserLinkMan;
    private String duserLinkMobile;
    /**
     * These three fields spell car with a lowercase c, and their accessors follow that spelling
     * exactly (getDusercarColor, setDusercarNo and so on), unlike the duserCar fields that come
     * after them.
     */
    private String dusercarColor;
    private String dusercarNo;
    private String dusercarType;
    /**
     * Length, width, duserCarCapa and height are plain strings, so any text is accepted, including
     * empty or non-numeric values, and callers must parse them before doing arithmetic or
     * comparisons.
     */
    private String duserCarLength;
    private String duserCarWidth;
    private String duserCarCapa;
    private String duserCarHeight;
    private String duserCarAddress;
    /**
     * These four fields take any string with no format check, so whatever text a caller stores is
     * returned unchanged by the matching getter.
     */
    private String duserIdCardFront;
    private String duserDriverCard;
    private String duserDriverLicense;
    private String duserCarNoPhoto;

    public String getDuserName() {
        return duserName;
    }

    public void setDuserName(String duserName) {
        this.duserName = duserName;
    }

    public String getDuserMobile() {
        return duserMobile;
    }

    public void setDuserMobile(String duserMobile) {
        this.duserMobile = duserMobile;
    }

    public String getDuserPassword() {
        return duserPassword;
    }

    public void setDuserPassword(String duserPassword) {
        this.duserPassword = duserPassword;
    }

    public String getDuserIdCard() {
        return duserIdCard;
    }

    public void setDuserIdCard(String duserIdCard) {
        this.duserIdCard = duserIdCard;
    }

    public String getRecommend() {
        return recommend;
    }

    /**
     * Overwrites the previous value; calling it twice keeps only the second string, and passing
     * null clears the field.
     */
    public void setRecommend(String recommend) {
        this.recommend = recommend;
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

    public String getDusercarColor() {
        return dusercarColor;
    }

    public void setDusercarColor(String dusercarColor) {
        this.dusercarColor = dusercarColor;
    }

    public String getDusercarNo() {
        return dusercarNo;
    }

    public void setDusercarNo(String dusercarNo) {
        this.dusercarNo = dusercarNo;
    }

    public String getDusercarType() {
        return dusercarType;
    }

    public void setDusercarType(String dusercarType) {
        this.dusercarType = dusercarType;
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

    public String getDuserCarCapa() {
        return duserCarCapa;
    }

    public void setDuserCarCapa(String duserCarCapa) {
        this.duserCarCapa = duserCarCapa;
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

    public String getDuserIdCardFront() {
        return duserIdCardFront;
    }

    public void setDuserIdCardFront(String duserIdCardFront) {
        this.duserIdCardFront = duserIdCardFront;
    }

    public String getDuserDriverCard() {
        return duserDriverCard;
    }

    public void setDuserDriverCard(String duserDriverCard) {
        this.duserDriverCard = duserDriverCard;
    }

    public String getDuserDriverLicense() {
        return duserDriverLicense;
    }

    public void setDuserDriverLicense(String duserDriverLicense) {
        this.duserDriverLicense = duserDriverLicense;
    }

    public String getDuserCarNoPhoto() {
        return duserCarNoPhoto;
    }

    public void setDuserCarNoPhoto(String duserCarNoPhoto) {
        // Last setter in the class; like the others it returns void, so calls cannot be chained.
        this.duserCarNoPhoto = duserCarNoPhoto;
    }
}

/*
 * Carries a vote string, a name, an image string and an int token code, each behind a plain getter
 * and setter, on top of the BaseResponse members.
 */
package com.zenrivia.driver.model;

import com.zenrivia.driver.retorfit.BaseResponse;

public class UserMainVo extends BaseResponse {
    public int getTokenCode() {
        return tokenCode;
    }

    public void setTokenCode(int tokenCode) {
        this.tokenCode = tokenCode;
    }

    /**
     * getTokenCode returns -1 until a setTokenCode call replaces it.
     */
    private int tokenCode=-1;

    public String getVote() {
        return vote;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }

    private String vote;
    private String duserName;

    public String getDuserName() {
        return duserName;
    }

    public void setDuserName(String duserName) {
        this.duserName = duserName;
    }

    public String getDuserImg() {
        return duserImg;
    }

    public void setDuserImg(String duserImg) {
        this.duserImg = duserImg;
    }

    private String duserImg;



}

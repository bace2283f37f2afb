/*
 * Pairs a token string with a nested Info record of id and mobile, all reached through plain
 * accessors on top of the BaseResponse members.
 */
package com.zenrivia.driver.model;

import com.zenrivia.driver.retorfit.BaseResponse;

public class DuserVo extends BaseResponse {
     private String token;
     private Info duser;
    /**
     * Info is a non-static inner class, so code outside DuserVo must create one through an
     * enclosing instance, as in vo.new Info().
     */
    public class Info{
        private String duserId;
        private String duserMobile;

        public String getDuserId() {
            return duserId;
        }

        public void setDuserId(String duserId) {
            this.duserId = duserId;
        }

        public String getDuserMobile() {
            return duserMobile;
        }

        public void setDuserMobile(String duserMobile) {
            this.duserMobile = duserMobile;
        }
    }

    public Info getDuser() {
        return duser;
    }

    public void setDuser(Info duser) {
        this.duser = duser;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }



}

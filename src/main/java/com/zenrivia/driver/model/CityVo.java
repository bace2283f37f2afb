/*
 * Server answer holding a list of cities, each carrying only its name, read through getters.
 */
package com.zenrivia.driver.model;

import com.zenrivia.driver.retorfit.BaseResponse;

import java.util.ArrayList;

/**
 * The cities the manual location screen offers.
 */
public class CityVo extends BaseResponse {
    private ArrayList<Info> cityList;

    public ArrayList<Info> getCityList() {
        return cityList;
    }

    /**
     * One city.
     */
    public static class Info {
        private String city;

        public String getCity() {
            return city;
        }
    }
}

/*
 * Server answer for one order, nested under orderJson. It holds the consigner and receiver, the
 * pickup and delivery points, the goods, and the service and amount text. Every value is a String
 * and the classes have only getters, so the code that reads them must parse any numbers itself.
 */
package com.zenrivia.driver.model;

import com.zenrivia.driver.retorfit.BaseResponse;

/**
 * One order in detail, under orderJson.
 */
public class OrderDetailVo extends BaseResponse {
    private Info orderJson;

    public Info getOrderJson() {
        return orderJson;
    }

    /**
     * The order: both parties, pickup (location) and delivery (elocation) points, the goods,
     * remarks and price.
     */
    public static class Info {
        /**
         * The party sending the goods.
         */
        private Person consigner;
        private Person receiver;
        /**
         * Pickup point.
         */
        private Location location;
        /**
         * Delivery point.
         */
        private Location elocation;
        private GoodMessage goodMessage;
        private String service;
        /**
         * Price, kept as text.
         */
        private String amount;

        public Person getConsigner() {
            return consigner;
        }

        public Person getReceiver() {
            return receiver;
        }

        public Location getLocation() {
            return location;
        }

        public Location getElocation() {
            return elocation;
        }

        public GoodMessage getGoodMessage() {
            return goodMessage;
        }

        public String getService() {
            return service;
        }

        public String getAmount() {
            return amount;
        }
    }

    /**
     * Consigner or receiver.
     */
    public static class Person {
        private String name;
        private String phone;
        /**
         * The district is kept apart from the street address.
         */
        private String district;
        private String address;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }
    }

    /**
     * A point, as the server sends it in text.
     */
    public static class Location {
        /**
         * Kept as text, so it must be parsed, for example with Double.valueOf, before use as a map
         * coordinate.
         */
        private String latitude;
        private String longitude;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }

    /**
     * The goods carried.
     */
    public static class GoodMessage {
        private String goodsType;
        private String goodsName;
        private String goodsVolume;
        private String goodsWeight;
        /**
         * Volume, weight and count all arrive as text.
         */
        private String goodsNum;

        public String getGoodsType() {
            return goodsType;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsVolume() {
            return goodsVolume;
        }

        public String getGoodsWeight() {
            return goodsWeight;
        }

        public String getGoodsNum() {
            return goodsNum;
        }
    }
}

/*
 * Server answer for the driver's order lists: running and finished orders, each with its edit
 * time, start and end places and goods id, plus the day and month order counts as ints.
 */
package com.zenrivia.driver.model;

import com.zenrivia.driver.retorfit.BaseResponse;

import java.util.List;

/**
 * The driver's running and finished orders with the day and month order counts.
 */
public class OrderListVo extends BaseResponse {
    /**
     * Orders still running.
     */
    private List<Info> inOrder;
    /**
     * Orders already finished.
     */
    private List<Info> finishOrder;
    private int dayCount;
    private int monthCount;

    public List<Info> getInOrder() {
        return inOrder;
    }

    public List<Info> getFinishOrder() {
        return finishOrder;
    }

    public int getDayCount() {
        return dayCount;
    }

    public int getMonthCount() {
        return monthCount;
    }

    /**
     * One order in the list.
     */
    public static class Info {
        private String editTime;
        private String startplace;
        private String endPlace;
        /**
         * Identifies the order, as text.
         */
        private String goodsId;

        public String getEditTime() {
            return editTime;
        }

        public String getStartplace() {
            return startplace;
        }

        public String getEndPlace() {
            return endPlace;
        }

        public String getGoodsId() {
            return goodsId;
        }
    }
}

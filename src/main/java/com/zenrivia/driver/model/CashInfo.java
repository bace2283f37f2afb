package com.zenrivia.driver.model;

import com.zenrivia.driver.retorfit.BaseResponse;

/**
 * The driver's withdrawable cash, under dbcp.
 */
public class CashInfo extends BaseResponse {
    private Bcp dbcp;

    public Bcp getDbcp() {
        return dbcp;
    }

    /**
     * Balance record of the driver.
     */
    public static class Bcp {
        private String cashMoney;

        public String getCashMoney() {
            return cashMoney;
        }
    }
}

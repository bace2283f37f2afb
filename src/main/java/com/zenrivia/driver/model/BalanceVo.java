package com.zenrivia.driver.model;

import com.zenrivia.driver.retorfit.BaseResponse;

/**
 * The driver's balance, under duserbcp.
 */
public class BalanceVo extends BaseResponse {
    private Bcp duserbcp;

    public Bcp getDuserbcp() {
        return duserbcp;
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

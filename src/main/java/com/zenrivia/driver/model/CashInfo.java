package com.zenrivia.driver.model;

import com.zenrivia.driver.retorfit.BaseResponse;

/**
 * The driver's withdrawable cash, under dbcp.
 */
public class CashInfo extends BaseResponse {
    private BalanceVo.Bcp dbcp;

    public BalanceVo.Bcp getDbcp() {
        return dbcp;
    }
}

/*
 * Server answer holding the payout account and its holder's real name, both as text and read
 * through getters.
 */
package com.zenrivia.driver.model;

import com.zenrivia.driver.retorfit.BaseResponse;

/**
 * The driver's bound payout (Alipay) account.
 */
public class PayInfo extends BaseResponse {
    private String payee_account;
    private String payee_real_name;

    public String getPayee_account() {
        return payee_account;
    }

    public String getPayee_real_name() {
        return payee_real_name;
    }
}

package com.zenrivia.driver.model;

import com.zenrivia.driver.retorfit.BaseResponse;

/**
 * Answer of initial, dispatchOrder and orderTake: the id of the order given to the driver.
 */
public class DispatchOrderVo extends BaseResponse {
    private String goodsId;

    public String getGoodsId() {
        return goodsId;
    }
}

/*
 * Response envelope whose data payload is a single Login object.
 */
package com.zenrivia.driver.model.entity;

import com.zenrivia.driver.model.Login;
import com.zenrivia.driver.retorfit.BaseResponse;

public class LoginEntity extends BaseResponse<Login> {
}

package com.zenrivia.driver.model;

/**
 * Has no fields, methods or superclass; an instance carries no data.
 */
public class UserPriceVo {
}

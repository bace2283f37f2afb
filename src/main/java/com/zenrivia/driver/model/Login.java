/*
 * Declares an empty class; its instances hold no state.
 */
package com.zenrivia.driver.model;

public class Login {
}

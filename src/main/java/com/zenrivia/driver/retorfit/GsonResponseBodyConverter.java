/*
 * A Retrofit Converter.Factory subclass with no overrides, so every converter lookup keeps the
 * base defaults.
 */
package com.zenrivia.driver.retorfit;

import retrofit2.Converter;

public class GsonResponseBodyConverter extends Converter.Factory {
}

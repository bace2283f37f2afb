/*
 * Declares a class with no fields or methods.
 */
package com.zenrivia.driver.utils;

public class PermissionsUtils {
}

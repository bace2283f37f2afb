/*
 * Holds one custom permission name as a compile-time string constant.
 */
package com.zenrivia.driver.driver;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.zenrivia.driver.driver.permission.JPUSH_MESSAGE";
  }
}

/*
 * Holds one int constant, _all, set to zero.
 */
package com.rallevel.usercenter;

public class BR {
  public static final int _all = 0;
}

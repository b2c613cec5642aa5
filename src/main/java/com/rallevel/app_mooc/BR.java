/*
 * Holds one binding id, _all, with the value 0.
 */
package com.rallevel.app_mooc;

public class BR {
  public static final int _all = 0;
}

/*
 * Declares the one binding resource id, _all, as 0.
 */
package com.rallevel.faceteach;

public class BR {
  public static final int _all = 0;
}

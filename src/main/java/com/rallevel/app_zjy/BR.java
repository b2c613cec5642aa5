/*
 * Holds binding-variable ids for this module, where only the catch-all id _all, valued 0, is
 * defined.
 */
package com.rallevel.app_zjy;

public class BR {
  public static final int _all = 0;
}

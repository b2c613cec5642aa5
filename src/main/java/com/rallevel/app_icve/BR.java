/*
 * Holds the data-binding id table, where _all, with id 0, is the only entry.
 */
package com.rallevel.app_icve;

public class BR {
  public static final int _all = 0;
}

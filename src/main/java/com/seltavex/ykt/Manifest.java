/*
 * Declares string constants that name two custom permissions under the com.seltavex.ykt package.
 */
package com.seltavex.ykt;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.seltavex.ykt.permission.C2D_MESSAGE";

    public static final String MIPUSH_RECEIVE = "com.seltavex.ykt.permission.MIPUSH_RECEIVE";
  }
}

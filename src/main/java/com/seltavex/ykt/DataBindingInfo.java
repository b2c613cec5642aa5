/*
 * Declares an empty class that carries a suppress-all-warnings annotation.
 */
package com.seltavex.ykt;

@SuppressWarnings("ALL")
public class DataBindingInfo {
}

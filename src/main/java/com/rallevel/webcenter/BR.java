package com.rallevel.webcenter;

/**
 * A generated class to help bridge references to data variables in the physical (non-generated) code
 * handwritten.
 * <p>
 */
 @SuppressWarnings("unused")
public class BR {
    public static final int _all = 0;
    
}

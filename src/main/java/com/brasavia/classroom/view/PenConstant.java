/*
 * Shared pen keys: three color strings, sizes 6, 8 and 10, and three mode names.
 */
package com.brasavia.classroom.view;

public interface PenConstant {
    String RED = "#FF5c5c";
    String BLUE = "#4683ff";
    String YELLOW = "#ffb128";
    int SMALL = 6;
    int MIDDLE = 8;
    int LARGE = 10;
    String ERASER = "eraser";
    String PEN = "pen";
    String NONE = "none";
}

/*
 * Calendar grid constants: seven columns by six rows, 42 cells, plus a page index.
 */
package com.prinono.widget.calendar;

public class Const {
    public final static int TOTAL_COL = 7; // 7列
    public final static int TOTAL_ROW = 6; // 6行
    public final static int CURRENT_PAGER_INDEX = 1000;
}

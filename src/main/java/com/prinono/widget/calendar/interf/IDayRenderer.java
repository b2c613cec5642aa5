package com.prinono.widget.calendar.interf;

import android.graphics.Canvas;

import com.prinono.widget.calendar.model.Day;

/** Draws one day cell of a month page; each page gets its own copy. */
public interface IDayRenderer {

    void refreshContent();

    void drawDay(Canvas canvas, Day day);

    IDayRenderer copy();
}

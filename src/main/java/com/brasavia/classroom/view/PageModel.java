/*
 * Holds one page's state: a background picture path, a note, the list of strokes, and the current
 * pen mode, color string and width. PaintView writes the pen settings into it on each touch and
 * draws from the stroke list, which it shares by reference.
 */
package com.brasavia.classroom.view;

import java.util.ArrayList;
import java.util.List;

public class PageModel {
    private String mPagePicPath;
    private String mPageNote;
    /**
     * Created once in the constructor and handed out by getWBPath without copying, so callers that
     * add or remove strokes change this model directly.
     */
    private List<WBPath> mStrokes;
    private String penMode;
    private String penColor;
    private int penWidth;

    public PageModel() {
        mStrokes = new ArrayList<>();
    }

    public String getPagePicPath() {
        return mPagePicPath;
    }

    public void setPagePicPath(String pagePicPath) {
        mPagePicPath = pagePicPath;
    }

    public String getPageNote() {
        return mPageNote;
    }

    public void setPageNote(String pageNode) {
        mPageNote = pageNode;
    }

    public List<WBPath> getWBPath() {
        return mStrokes;
    }

    public String getPenColor() {
        return penColor;
    }

    public void setPenColor(String penColor) {
        this.penColor = penColor;
    }

    public String getPenMode() {
        return penMode;
    }

    public void setPenMode(String penMode) {
        this.penMode = penMode;
    }

    public int getPenWidth() {
        return penWidth;
    }

    public void setPenWidth(int penWidth) {
        this.penWidth = penWidth;
    }

    /**
     * The mode checks compare against the literal strings none, pen and eraser, so a null or any
     * other mode makes all three return false.
     */
    public boolean isNone() {
        return penMode != null && "none".equals(penMode);
    }

    public boolean isPen() {
        return penMode != null && "pen".equals(penMode);
    }

    public boolean isEraser() {
        return penMode != null && "eraser".equals(penMode);
    }
}

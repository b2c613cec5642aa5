/*
 * Applies a zoom, pan and rotation to a web view by concatenating one matrix onto the canvas
 * before the normal drawing, so the whole page renders transformed. The setters only store values
 * and invalidate to trigger a redraw.
 */
package com.rallevel.resourcecenter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.prinono.widget.webview.X5WebView;

public class X5WebViewEx extends  X5WebView {

    private float scale=1f;
    private float rotateScale=1f;
    private float left=0f;
    private float top=0f;
    private int angle = 0;

    Matrix matrix=new Matrix();

    public X5WebViewEx(Context context) {
        super(context);
    }

    public X5WebViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postScale(rotateScale, rotateScale);
        matrix.postTranslate(left,top);
        // The pivot is the centre of the view scaled by scale alone, not by rotateScale. For
        // example, scale 2 on a 400x300 view rotates around (400, 300).
        matrix.postRotate(angle,getWidth()*scale/2f,getHeight()*scale/2f);
        canvas.concat(matrix);
        super.onDraw(canvas);
    }

    public void setRotate(int angle, float rotateScale, float left, float top) {
        this.rotateScale=rotateScale;
        this.left=left;
        this.top=top;
        this.angle = angle;
        invalidate();
    }

    /**
     * left and top are shared with setRotate, so whichever setter runs last decides the offset.
     */
    public void setZoom(float scale, float left, float top) {
        this.scale=scale;
        this.left=left;
        this.top=top;
        invalidate();
    }

}

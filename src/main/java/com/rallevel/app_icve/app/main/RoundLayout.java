/*
 * Clips a LinearLayout and its children to a rounded rectangle. The radius comes from the
 * icve_roundLayoutRadius attribute or from the setter. Each layout pass rebuilds the path from the
 * measured size, and draw clips to it before anything is painted.
 */
package com.rallevel.app_icve.app.main;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.rallevel.app_icve.R;

/**
 * 圆角Layout
 */
public class RoundLayout extends LinearLayout {

    /**
     * Radius in pixels. It stays 14 when the attribute is absent, and a value of 0 or less turns
     * clipping off in draw.
     */
    private float roundLayoutRadius = 14f;
    private Path roundPath;
    private RectF rectF;

    public RoundLayout(Context context) {
        this(context, null);
    }

    public RoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IcveRoundLayout);
        // getDimensionPixelSize converts the attribute to whole pixels, so a radius given in dp
        // scales with screen density.
        roundLayoutRadius = typedArray.getDimensionPixelSize(R.styleable.IcveRoundLayout_icve_roundLayoutRadius, (int) roundLayoutRadius);
        typedArray.recycle();
        init();
    }

    private void init() {
        // A ViewGroup that will not draw can have its own draw skipped, which would drop the clip;
        // clearing the flag keeps the override running.
        setWillNotDraw(false);
        roundPath = new Path();
        rectF = new RectF();
    }

    private void setRoundPath() {
        // 重建路径，避免叠加旧的圆角矩形
        roundPath.reset();
        roundPath.addRoundRect(rectF, roundLayoutRadius, roundLayoutRadius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        if (roundLayoutRadius > 0) {
            canvas.clipPath(roundPath);
        }
        super.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Uses the view's own coordinates, e.g. a 300 by 120 view gives a rect from (0,0) to
        // (300,120).
        rectF.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        setRoundPath();
    }

    public void setRoundLayoutRadius(final float roundLayoutRadius) {
        this.roundLayoutRadius = roundLayoutRadius;
        setRoundPath();
        // postInvalidate lets the setter be called from any thread, not only the UI thread.
        postInvalidate();
    }

}

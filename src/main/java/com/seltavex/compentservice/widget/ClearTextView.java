/*
 * A TextView that shows a clear icon as its right compound drawable and, when a touch is lifted
 * inside that icon's horizontal span, empties both the text and the tag. The constructors load the
 * icon and install it once, and onTouchEvent then finds the icon and its bounds through
 * getCompoundDrawables().
 */
package com.seltavex.compentservice.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.seltavex.compentservice.R;

/**
 * 右侧显示删除按钮的TextView，点击删除按钮清空文字和tag
 */
public class ClearTextView extends AppCompatTextView {
    /**
     * Indexes into the array returned by getCompoundDrawables(), which is ordered left, top,
     * right, bottom.
     */
    private static final int DRAWABLE_LEFT = 0;
    private static final int DRAWABLE_TOP = 1;
    private static final int DRAWABLE_RIGHT = 2;
    private static final int DRAWABLE_BOTTOM = 3;

    private Drawable mClearDrawable;

    public ClearTextView(Context context) {
        this(context, null);
    }

    public ClearTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // init must run first because setClearIconVisible reads mClearDrawable; any other compound
        // drawables already set from attrs are kept.
        setClearIconVisible(true);
    }

    private void init() {
        mClearDrawable = getResources().getDrawable(R.drawable.ic_svg_delete);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable drawable = getCompoundDrawables()[DRAWABLE_RIGHT];
            //如果右边没有图片，不再处理
            if (drawable == null)
                return super.onTouchEvent(event);
            //如果不是在图标范围内抬起，不再处理
            if (event.getX() > getWidth() - getPaddingRight() || event.getX() < (getWidth() - getPaddingRight() - drawable.getBounds().width())) {
                // Reached when x lies outside the range from width - paddingRight - iconWidth to
                // width - paddingRight; with width 300, padding 10 and a 40px icon, only x from
                // 250 to 290 clears.
                return super.onTouchEvent(event);
            }
            if (getTag() != null) {
                setTag(null);
            }
            if (!TextUtils.isEmpty(getText())) {
                setText("");
            }
            // Consuming the up event keeps it from the super handler, so a hit on the icon
            // performs no click.
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置删除图片的显示与隐藏
     *
     * @param visible
     */
    private void setClearIconVisible(boolean visible) {
        // Rebuilds all four compound drawables so only the right slot changes; intrinsic bounds
        // give the icon the width the hit test uses.
        setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[DRAWABLE_LEFT], getCompoundDrawables()[DRAWABLE_TOP], visible ? mClearDrawable : null, getCompoundDrawables()[DRAWABLE_BOTTOM]);
    }
}

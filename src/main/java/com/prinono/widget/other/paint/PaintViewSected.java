/*
 * Composite toolbar cell for the drawing module that inflates a layout holding an icon-font glyph,
 * a brush-size label and a selection marker, and exposes setters for their text, color and
 * visibility. isShow records the last value passed to setShow so callers can query it later, and
 * the selection marker is switched independently of it.
 */
package com.prinono.widget.other.paint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinono.widget.R;

/*
 * 涂鸦模块使用的view
 * 设置字体图片，
 * */
public class PaintViewSected extends RelativeLayout {

    private TextViewEx mFontIcon;
    private boolean isShow;
    private View mSelected;
    private TextView mFontSize;
    private View mView;

    public PaintViewSected(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's children to this view, so the lookups
        // in initView must run after this call.
        mView = inflate(context, R.layout.view_paint_select, this);
        initView();
    }

    private void initView() {
        mFontIcon = (TextViewEx) mView.findViewById(R.id.view_paint_fontIcon);
        mFontSize = (TextView) mView.findViewById(R.id.view_paint_paintSize_tv);
        mSelected = mView.findViewById(R.id.view_paint_selected);
    }

    public boolean getShow() {
        return isShow;
    }

    /**
     * view中的字体水平，竖直居中
     */
    public void inconFontCenterInParent() {
        // Replacing the layout params drops any positioning rules the layout gave the icon and
        // leaves only centering.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mFontIcon.setLayoutParams(layoutParams);
    }

    public void setFontIconColor(int color) {
        mFontIcon.setTextColor(color);
        mFontSize.setTextColor(color);
    }

    /**
     * 画笔大小
     */
    public void setFontSizeShow() {
        mFontSize.setVisibility(VISIBLE);
    }

    public void setFontSizeText(int text) {
        // Concatenating with an empty string passes text, because setText with a bare int would
        // treat it as a string resource id.
        mFontSize.setText("" + text);

    }

    /**
     * view中的字体
     */
    public void setIconFontSrc(int IconSrc) {
        mFontIcon.setText(getResources().getString(IconSrc));
    }

    /**
     * view 选中显示
     */
    public void setSelected(int show) {
        // Takes a View visibility constant such as VISIBLE or GONE directly.
        mSelected.setVisibility(show);
    }


    /**
     * 设置文字的显示
     */
    public void setShow(boolean show) {
        this.isShow = show;
        int visible = isShow ? View.VISIBLE : View.GONE;
        mFontIcon.setVisibility(visible);
        mFontSize.setVisibility(visible);
    }

}

/*
 * Compound view that inflates R.layout.new_loading_has_anim_stu into itself; its only constructor
 * takes an AttributeSet, so it is built from XML layouts.
 */
package com.rallevel.faceteach.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.rallevel.faceteach.R;

@Deprecated
public class LoadingHasAnim extends LinearLayout {

    /**
     * AttributeSet自动初始化布局，后面修改自定义属性时，需要改成自定义属性对应值
     *
     * @param context
     * @param attrs
     */
    public LoadingHasAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.new_loading_has_anim_stu, this);
    }

}

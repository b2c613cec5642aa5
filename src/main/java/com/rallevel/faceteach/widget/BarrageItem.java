package com.rallevel.faceteach.widget;

import android.widget.TextView;

/**
 * One barrage entry. verticalPos is a top margin in pixels; moveSpeed is an animation duration in
 * ms.
 */
public class BarrageItem {
    public String text;//内容
    public int textSize;//字体尺寸
    public int textColor;//字体颜色
    public int textMeasuredWidth;//视图宽
    public TextView textView;//显示弹幕的视图
    public int verticalPos;//垂直方向的位置
    public int moveSpeed;//移动速度
}

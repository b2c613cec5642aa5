/*
 * TextView that applies an icon font loaded once from the app assets into the static font field,
 * which other classes in this package also read.
 */
package com.prinono.widget.other.paint;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/*
 * 字体图标
 * */
public class TextViewEx extends AppCompatTextView {

    public static Typeface font;

    public TextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (font == null) {
            synchronized (TextViewEx.class) { //CLASS 载后的对象(Class对象)
                // Checked again inside the lock so that concurrent first constructions create the
                // typeface only once.
                if (font == null) {
                    font = Typeface.createFromAsset(context.getAssets(), "iconFont/iconfont.ttf");
                }
            }
        }
        setTypeface(font);
    }
}

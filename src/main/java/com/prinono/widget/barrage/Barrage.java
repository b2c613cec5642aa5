/*
 * Models one line of text that scrolls right to left across a Canvas. A Builder collects the text,
 * speed and wrap flag, and build() returns a Barrage that holds only that Builder. The
 * three-argument constructor later copies those settings for a given parent size and starts the
 * text at the right edge at a random height. Each draw call first shifts the text left by speed
 * pixels and then paints it.
 */
package com.prinono.widget.barrage;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

/**
 * Package com.prinono.widget.barrage
 * Description 弹幕实体类
 *
 */
public class Barrage {

    private int parentWidth; // 弹幕的父控件宽度

    private int parentHeight; // 父控件高度

    public Builder mBuilder;

    private String text; // 文本内容

    private int currentX; // 当前文本的X轴位置

    private int currentY; // 当前文本的Y轴位置

    private int speed; // 弹幕移动速度

    private boolean autoReset; // 移动到头时是否自动重置

    public Barrage(int parentWidth, int parentHeight, Builder builder) {
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        currentX = parentWidth;
        // nextInt gives 0 to parentHeight-1 and throws IllegalArgumentException when parentHeight
        // is not positive, so the parent must already be measured.
        currentY = new Random().nextInt(parentHeight);
        speed = builder.speed;
        text = builder.text;
        autoReset = builder.autoReset;
    }

    public Barrage(Builder builder) {
        mBuilder = builder;
    }

    /**
     * 更新弹幕的位置
     */
    private void moveX(){
        currentX -= speed;
        // With width 1080 and speed 5, x reaches 0 after 216 moves and jumps back to 1080; without
        // autoReset it keeps decreasing past zero.
        if(currentX <= 0 && autoReset){
            // 弹幕循环往复滚动
            currentX = parentWidth;
        }
    }

    /**
     * 通过Canvas绘制
     */
    public void draw(Canvas canvas, Paint mPaint) {
        // 更新弹幕位置
        moveX();
        canvas.drawText(text, currentX, currentY, mPaint);
    }

    public static class Builder{

        private String text;

        /**
         * Used unless setSpeed is called; autoReset stays false unless set.
         */
        private int speed = 5; // 默认

        private boolean autoReset;

        public Barrage build(){
            return new Barrage(this);
        }

        public Builder setSpeed(int speed) {
            this.speed = speed;
            return this;
        }

        public Builder setAutoReset(boolean autoReset) {
            this.autoReset = autoReset;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }
    }

}

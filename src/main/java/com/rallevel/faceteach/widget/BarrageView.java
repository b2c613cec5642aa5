/*
 * Shows floating comments that slide from the right edge until they are past the left edge of this
 * layout, each on a randomly chosen row. setMessage posts the text to a Handler with a one-second
 * delay. The handler turns the text into a TextView, picks a duration and a row, adds the view,
 * and starts a translate animation that removes the view when it ends. The row count is the layout
 * height divided by the height of a sample text at the largest font size, taken in onMeasure or
 * lazily on the first item. The handler also re-posts an empty message after each run, so it keeps
 * waking until onDetachedFromWindow clears the queue.
 */
package com.rallevel.faceteach.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallevel.faceteach.R;

import java.util.Random;

@Deprecated
public class BarrageView extends RelativeLayout {
    private Context mContext;

    private static final long BARRAGE_GAP_MIN_DURATION = 1000;//两条弹幕添加的最短时间
    private static final long BARRAGE_GAP_MAX_DURATION = 2000;//两条弹幕添加的最长时间
    private BarrageHandler mHandler = new  BarrageHandler();//处理弹幕的Handler
    private Random random = new Random(System.currentTimeMillis());

    /**
     * These are animation durations in milliseconds, not speeds, so a larger value means slower
     * travel.
     */
    private int maxSpeed = 15000;//最大移动速度
    private int minSpeed = 10000;//最小移动速度
    private int maxSize = 30;//字体最大尺寸
    private int minSize = 17;//字体最小尺寸

    //用于要测量屏幕内能容纳多少行的变量
    private int totalHeight = 0;
    private int lineHeight = 0;
    private int totalLine = 0;

    /**
     * Only the first entry is read, as the sample text getLineHeight measures.
     */
    private String[] itemText = new String[]{//显示的弹幕信息模拟
            "是否需要帮忙", "what are you 弄啥来", "哈哈哈哈哈哈哈",
            "抢占沙发。。。。。。", "************", "是否需要帮忙",
            "我不会轻易的狗带", "嘿嘿", "这是我见过的最长长长长长长长长长长长的评论"
    };
    private int textCount;
    /**
     * 构造
     *
     * @param context 上下文对象
     * @param attrs   属性对象
     */
    public BarrageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造
     *
     * @param context  上下文对象
     * @param attrs    属性对象
     * @param defStyle 样式id
     */
    public BarrageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    public BarrageView(Context context){
        this(context,null);
    }

    /**
     * 弹幕初始化
     */
    private void init() {
        textCount = itemText.length;
    }

    /**
     * 构建动画
     *
     * @param barrageItem BarrageItem对象
     * @param startX      开始的X位置
     * @return 生成的动画
     */
    private TranslateAnimation generateTranslateAnim(BarrageItem barrageItem, int startX) {
        // Travels from startX until the view is fully off the left edge, with an 80 px margin. For
        // example, a 200 px wide text ends at x = -280. fillAfter holds the view there until the
        // listener removes it.
        TranslateAnimation mAnim = new TranslateAnimation(startX, -barrageItem.textMeasuredWidth - 80, 0, 0);
        mAnim.setDuration(barrageItem.moveSpeed);
        mAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnim.setFillAfter(true);
        return mAnim;
    }

    /**
     * 显示弹幕
     *
     * @param barrageItem BarrageItem对象
     */
    private void showBarrageItem(final BarrageItem barrageItem) {
        // The view's width minus its left padding, so each text starts at the right edge.
        final int startX = getRight() - getLeft() - getPaddingLeft();
        RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Every item is pinned to the top and placed on its row through topMargin, so rows are
        // pixel offsets from the top.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.topMargin = barrageItem.verticalPos;
        addView(barrageItem.textView, params);
        TranslateAnimation anim = generateTranslateAnim(barrageItem, startX);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                barrageItem.textView.clearAnimation();
                // Removing the view once it has left the screen keeps finished items from piling
                // up as children.
                removeView(barrageItem.textView);
            }
        });
        barrageItem.textView.startAnimation(anim);
    }

    /**
     * 生成一条弹幕
     */
    private void generateItem(String text) {
        BarrageItem barrageItem = new BarrageItem();
        // Every item uses minSize, while maxSize only sets the row height, so rows are taller than
        // the text they hold.
        int textSize = minSize;
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setTextSize(textSize);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.faceteach_txt_bg));
        textView.setGravity(Gravity.CENTER);
        barrageItem.textView = textView;
        // Measured with the TextView's own paint after setTextSize, so the width matches the drawn
        // font.
        barrageItem.textMeasuredWidth = (int) getTextWidth(barrageItem, text, textSize);
        // A random duration between minSpeed and maxSpeed. For example, Math.random() = 0.5 gives
        // 10000 + 5000 × 0.5 = 12500 ms.
        barrageItem.moveSpeed = (int) (minSpeed+(maxSpeed-minSpeed)*Math.random());
        //生成弹幕显示的垂直位置

        if (totalLine == 0) {
            totalHeight = getMeasuredHeight();
            lineHeight = getLineHeight();
            totalLine = totalHeight / lineHeight;
        }

        int line = 0;
        // A new item's verticalPos is 0, so with two or more rows this rerolls until it picks a
        // row other than 0. For example, totalLine = 5 yields a row from 1 to 4. With zero or one
        // row the loop stops at once and line stays 0.
        while (totalLine > 1 && ((line = random.nextInt(totalLine)) == barrageItem.verticalPos || line == totalLine)) {
            continue;
        }
        // Row index times row pitch gives the top margin. For example, row 3 with 40 px rows gives
        // 120 px.
        barrageItem.verticalPos = line * lineHeight;
        //动画展示弹幕
        showBarrageItem(barrageItem);
    }

    class BarrageHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what = 1 carries text from setMessage. Other messages just keep the loop going.
            if (msg.what == 1) {
                generateItem(msg.obj.toString());
            }
            int time = (int)(Math.random()*1000);
            // Re-posts itself after 0 to 999 ms, so once started the handler keeps firing until
            // detach.
            sendEmptyMessageDelayed(0, time);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops every pending message, including the self-repeating one, so no item is built after
        // the view leaves the window.
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * 计算文本的长度
     */
    public float getTextWidth(BarrageItem barrageItem,String text, float textSize) {
        Rect bounds = new Rect();
        // Returns the tight glyph width, which does not include the background drawable's padding.
        barrageItem.textView.getPaint().getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    /**
     * 测量时计算可容纳的弹幕行数
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MeasureSpec.getMode(heightMeasureSpec);
        totalHeight = MeasureSpec.getSize(heightMeasureSpec);
        lineHeight = getLineHeight();
        // For example, a height of 600 with 40 px rows gives 15 rows.
        totalLine = totalHeight / lineHeight;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * 计算每行的大小
     */
    private int getLineHeight(){
        BarrageItem barrageItem = new BarrageItem();
        String text = itemText[0];
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setTextSize(maxSize);
        textView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.faceteach_txt_bg));
        Rect bounds = new Rect();
        barrageItem.textView = textView;
        barrageItem.textView.getPaint().getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /**
     * 传递消息
     * @param text 弹幕内容
     */
    public void setMessage(String text) {
        if (mHandler != null) {
            Message msg = Message.obtain();
            msg.obj = text;
            msg.what = 1;
            // The delay is counted from each call, so messages sent close together appear close
            // together.
            mHandler.sendMessageDelayed(msg, BARRAGE_GAP_MIN_DURATION);
        }
    }
}

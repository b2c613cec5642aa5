/*
 * A full-screen popup that slides a four-row, three-column grid of score buttons up from the
 * bottom and reports the chosen score together with an object the caller passes in. The
 * constructor inflates the layout, builds the grid in code, applies the content and window sizing,
 * and starts the slide animation. Score taps all go through one shared ScoreOnClickListener, which
 * reads the button text as the score, passes it with mBrinfo to IBtnOnClickListener, and closes.
 * The last cell acts as a back button, and a tap on the ppw_Li root also closes.
 */
package com.seltavex.compentservice.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltavex.compentservice.R;

public class PpwMarkScore extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    /* 与本PopupWindow 关联的 View */
    private View mView;
    /* 分数按钮被点击时的监听器 */
    private IBtnOnClickListener mIBtnOnClickListener;
    private ScoreOnClickListener scoreOnClickListener = new ScoreOnClickListener();
    /**
     * Handed back unchanged with every score, so the caller can tell which item was scored.
     */
    private Object mBrinfo;



    public PpwMarkScore(Context context, Object brinfo, IBtnOnClickListener listener) {
        mIBtnOnClickListener = listener;
        mBrinfo = brinfo;
        mContext = context;
        mView = View.inflate(context, R.layout.ppw_mark_score_tea, null);
        ((RelativeLayout) mView.findViewById(R.id.ppw_Li)).setOnClickListener(this);

        // initScoreBtn reads mView and mContext, so it must run after they are assigned.
        initScoreBtn();
        initView();
        LinearLayout ppw_li_mark = (LinearLayout) mView.findViewById(R.id.ppw_li_mark);
        Animation slideInFromBottom = AnimationUtils.loadAnimation(context, R.anim.ppw_select_photo_slide_bottom);
        // setFillAfter keeps the panel at its end position once the animation finishes instead of
        // letting it snap back.
        slideInFromBottom.setFillAfter(true);
        ppw_li_mark.startAnimation(slideInFromBottom);
    }

    private void initView() {
        this.setContentView(mView);
        // 设置宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置不可获取焦点
        this.setFocusable(false);
        // 设置外部可触摸
        this.setOutsideTouchable(true);
    }

    /**
     * 初始化分数选择的按钮。
     */
    private void initScoreBtn() {
        // 分数按钮布局
        LinearLayout ppw_li_mark_score = (LinearLayout) mView.findViewById(R.id.ppw_li_mark_score);
        ColorStateList csl = mContext.getResources().getColorStateList(R.drawable.selector_mark_score_textview_color);
        // Scores count down row by row across the grid: row one gets 5, 4, 3; row two 2, 1, 0; row
        // three -1, -2, -3; row four -4, -5, and the slot that would hold -6 is relabelled as the
        // back button.
        int score = 5;
        for (int i = 1; i <= 4; i++) {
            LinearLayout li_mark = new LinearLayout(mContext);
            // Weight 1 makes the four rows share the height of ppw_li_mark_score equally.
            LinearLayout.LayoutParams VerticallayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            li_mark.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 1; j <= 3; j++, score--) {

                TextView buttonTextView = new TextView(mContext);
                buttonTextView.setText(score + "");
                buttonTextView.setTextColor(Color.BLACK);
                buttonTextView.setGravity(Gravity.CENTER);
                buttonTextView.setTextSize(16);
                // Each cell starts at 100px wide and takes an equal share of the leftover row
                // width through weight 1.
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(100, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                li_mark.addView(buttonTextView, layoutParams);


                // The 1px vertical dividers go between cells only, two per row.
                if (j < 3) {
                    View vView = new View(mContext);
                    LinearLayout.LayoutParams Horizontaprams = new LinearLayout.LayoutParams(1,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    vView.setBackgroundColor(Color.parseColor("#EFEFF5"));
                    li_mark.addView(vView, Horizontaprams);
                }

                // This colour state list replaces the BLACK set above, so the selector's colours
                // are the ones shown.
                buttonTextView.setTextColor(csl);
                buttonTextView.setBackgroundResource(R.drawable.selector_mark_score_textview_bg);
                buttonTextView.setOnClickListener(scoreOnClickListener);
                // In the last cell of the last row, the label and listener replace the score ones,
                // so a tap there closes the popup without calling onClickSetScore.
                if (i == 4 && j == 3) {
                    buttonTextView.setText("返回");
                    buttonTextView.setTextSize(20);
                    buttonTextView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            close();
                        }
                    });
                }

            }

            ppw_li_mark_score.addView(li_mark, VerticallayoutParams);
            // Horizontal dividers go between rows only, three in all.
            if (i < 4) {
                View hView = new View(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                hView.setBackgroundColor(Color.parseColor("#EFEFF5"));
                ppw_li_mark_score.addView(hView, params);

            }

        }
    }

    public void close() {
        this.dismiss();
    }

    @Override
    public void onClick(View v) {
        close();
    }

    public interface IBtnOnClickListener {
        void onClickSetScore(String scoreStr, Object brinfo);
    }

    private class ScoreOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The score is the button's label passed on as a string, so listeners receive text
            // such as "5" or "-3".
            TextView brainBtn = (TextView) v;
            String score = brainBtn.getText().toString();
            // mIBtnOnClickListener must be non-null by the time any score is tapped.
            mIBtnOnClickListener.onClickSetScore(score, mBrinfo);
            close();
        }
    }

}
